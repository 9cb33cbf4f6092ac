/*
 * Shows an error snackbar for a Throwable. It gets the visuals factory from the Koin container,
 * turns the error into visuals, and passes them with the callbacks to the shared launcher.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun VideoRecommendationsSnackbar(
    error: Throwable,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (error: Throwable) -> Unit
) {
    val snackbarVisualsFactory = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<AmaliaSnackbarVisualsFactory>()
    // onConsumed is wrapped so the caller gets this same error back and can tell which error was
    // handled.
    AmaliaErrorSnackbarLauncher(
        visuals = snackbarVisualsFactory.createFrom(error),
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { onConsumed(error) }
    )
}
