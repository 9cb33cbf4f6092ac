/*
 * Builds the game overlay page from a view model that is resolved in the Amalia Koin scope and
 * given the config as a parameter. Its ready state feeds PageContent. Errors from the view model
 * go to ErrorSnackbarLauncher: back closes the overlay, retry calls refresh, and consumption is
 * reported back. Close and share callbacks run the caller's or router's action first and then
 * notify the view model.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun Page(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: GameOverlayViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config) }
    ),
    shareIntentRouter: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    val context = LocalContext.current
    // Any state other than Ready becomes null, so PageContent gets a null config and no share
    // action until the view model is ready.
    val viewState = (viewModel.viewState as? GameOverlayViewModel.ViewState.Ready)

    ErrorSnackbarLauncher(
        e = viewModel.error,
        onBack = onClose,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed
    )

    // The close lambda calls the caller's onClose before viewModel.onClose. onShare stays null
    // unless the ready config carries share data.
    PageContent(
        config = viewState?.config,
        toolbarType = if (config.isLandscape) {
            ToolbarType.Floating
        } else {
            ToolbarType.Default
        },
        onTrackPlayerEvent = viewModel::onTrackGamePlayer,
        onError = viewModel::onError,
        onClose = {
            onClose()
            viewModel.onClose()
        },
        onShare = viewState?.config?.share?.let { share ->
            {
                // Uses the context captured from LocalContext during composition. The view model
                // hears about the share only after the router call returns.
                shareIntentRouter.share(context, share.url, share.title)
                viewModel.onShare()
            }
        },
        modifier = modifier
    )
}
