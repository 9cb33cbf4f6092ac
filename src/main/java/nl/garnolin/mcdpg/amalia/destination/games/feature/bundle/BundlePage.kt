/*
 * Shows one game bundle screen. It gets a BundleViewModel for bundleId and the games module from
 * Koin, then passes the view model's state and callbacks to an error snackbar, the bundle content
 * and page tracking. Retries, error clearing and click tracking go back through the view model,
 * while navigation stays with the caller's onGameClick and onBack.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun BundlePage(
    bundleId: String,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    viewModel: BundleViewModel =
        koinViewModel(
            parameters = { parametersOf(bundleId) },
            scope = AmaliaKoinScopeProvider.get()
        ),
    module: AmaliaDestinationGamesModule =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    // Read here during composition, because the feedback click lambda runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // Retry reloads without clearing the current content, and onConsumed clears the stored error
    // only if it equals the throwable passed back.
    ErrorSnackbarLauncher(
        e = viewModel.viewState.error,
        onBack = onBack,
        onRetry = { viewModel.refresh() },
        onConsumed = viewModel::onErrorConsumed
    )
    // A game click goes to the caller first and is then tracked; the tracking does nothing while
    // the bundle is still Loading.
    BundlePageContent(
        state = viewModel.viewState.bundleState,
        onGameClick = {
            onGameClick(it)
            viewModel.trackGameClick(it.gameId)
        },
        onBack = onBack,
        // Only offer feedback when a launcher is configured
        onFeedbackClick =
            module.feedbackLauncher?.let { launcher ->
                {
                    launcher.launchFeedback(context)
                }
            }
    )
    TrackPage(
        onTrack = { viewModel.trackBundlePage() }
    )
}
