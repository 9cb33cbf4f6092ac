/*
 * Shows an error snackbar only while a Throwable is present. Its visuals come from the
 * SnackbarVisualsFactory held in Koin, and the back, retry and consumed callbacks are passed
 * through.
 */
package nl.garnolin.mcdpg.amalia.destination.games.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    if (e != null) {
        // The trailing lambda closes over e, so the consumed callback gets the same error that was
        // shown.
        AmaliaErrorSnackbarLauncher(
            AmaliaKoinContext.getInstance().requireKoin(
                "Inject koin instances",
            ).get<SnackbarVisualsFactory>().createFrom(e),
            onBack,
            onRetry,
        ) { onConsumed(e) }
    }
}
