/*
 * Shows an error snackbar only while the throwable is non-null, building its visuals with a
 * factory pulled from Koin and passing the back, retry and consumed callbacks through.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    // A null error composes nothing, so clearing the error removes the snackbar.
    if (e != null) {
        val visualsFactory: ErrorSnackbarVisualsFactory =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        // The consumed callback closes over e so the caller learns which error was handled.
        AmaliaErrorSnackbarLauncher(
            visuals = visualsFactory.createFrom(e),
            onBack = onBack,
            onRetry = onRetry,
            onConsumed = {
                onConsumed(e)
            },
        )
    }
}
