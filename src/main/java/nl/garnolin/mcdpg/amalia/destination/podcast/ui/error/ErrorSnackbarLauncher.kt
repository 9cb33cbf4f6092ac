/*
 * Shows an error snackbar only when a throwable is present. It fetches the podcast
 * SnackbarVisualsFactory from the Koin container and turns the error into visuals. It then hands
 * them, with the back, retry and consumed callbacks, to AmaliaErrorSnackbarLauncher.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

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
    if (e != null) {
        val visualsFactory: SnackbarVisualsFactory =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

        AmaliaErrorSnackbarLauncher(
            visuals = visualsFactory.createFrom(e),
            onBack = onBack,
            onRetry = onRetry,
            onConsumed = { onConsumed(e) }
        )
    }
}
