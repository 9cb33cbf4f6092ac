package nl.garnolin.mcdpg.amalia.destination.kijk.ui.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Shows nothing while throwable is null; once the snackbar completes, onConsumed receives the same
 * throwable so the caller can clear it.
 */
@Composable
internal fun KijkErrorSnackBarLauncher(
    throwable: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (throwable: Throwable) -> Unit
) {
    throwable?.let { throwableNonNull ->
        AmaliaErrorSnackbarLauncher(
            snackbarVisuals = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances")
                .get<KijkSnackbarVisualsFactory>()
                .createFrom(e = throwableNonNull),
            onBack = onBack,
            onRetry = onRetry,
            onComplete = { onConsumed(throwableNonNull) }
        )
    }
}
