/*
 * Shows an error snackbar only while a throwable is present. It turns the throwable into visuals
 * through the factory fetched from the Koin context, and forwards the back, retry and consumed
 * callbacks.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    // A null error composes nothing. The consumed callback is bound to this exact throwable
    // instance.
    if (e != null) {
        AmaliaErrorSnackbarLauncher(
            visuals = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
                .get<ErrorSnackbarVisualsFactory>().createFrom(e),
            onBack = onBack,
            onRetry = onRetry,
            onConsumed = { onConsumed(e) }
        )
    }
}
