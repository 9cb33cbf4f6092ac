package nl.garnolin.mcdpg.amalia.destination.kijk.ui.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Shows nothing while error is null; once the snackbar completes, onErrorConsumed receives the same
 * throwable so the caller can clear it.
 */
@Composable
internal fun KijkErrorSnackBarLauncher(
    error: Throwable?,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    onErrorConsumed: (throwable: Throwable) -> Unit
) {
    error?.let { throwableNonNull ->
        AmaliaErrorSnackbarLauncher(
            visuals = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances")
                .get<KijkSnackbarVisualsFactory>()
                .createFrom(e = throwableNonNull),
            onBack = onBackClick,
            onRetry = onRetry,
            onConsumed = { onErrorConsumed(throwableNonNull) }
        )
    }
}
