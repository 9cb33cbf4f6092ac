/*
 * Renders the game player screen by feeding the view model's page state into a content composable
 * and turning that composable's events into view-model calls, share intents and feedback launches.
 * When the caller supplies no dependencies, Koin provides them: the view model comes from a shared
 * scope and receives the config as a parameter, while the share router and module come from the
 * global Koin context. On each composition the page tints the status bar to match the toolbar,
 * shows error snackbars and the stuck-screen sheet, then hands layout to the content.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.system.AmaliaColoredStatusBar
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet.ReportScreenStuckBottomSheet
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Dependencies are default parameters, so callers such as tests or previews can pass their own
 * instances instead of the Koin lookups.
 */
@Composable
internal fun GameDestinationPlayerPage(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GamesDestinationPlayerViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config) }
    ),
    router: ShareIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    module: AmaliaDestinationGamesPlayerModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    val context = LocalContext.current
    val pageState = model.viewState.pageState

    // Feedback is offered only when the module has a launcher, and the same flag gates launching
    // it when the Feedback event arrives.
    val showFeedback = module.feedbackLauncher != null
    // The premium flag picks the toolbar palette, and the status bar takes the same background so
    // the two read as one surface.
    val definedColors = when (pageState.isPremiumToolbar) {
        true -> LocalGameDestinationPlayerTheme.current.colors.toolbar.premium
        false -> LocalGameDestinationPlayerTheme.current.colors.toolbar.default
    }

    AmaliaColoredStatusBar(
        color = definedColors.background,
        darkIcons = definedColors.isDarkStatusBarIcons
    )

    ErrorSnackbarLauncher(
        e = model.viewState.error,
        onBack = onClose,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed
    )

    // Only a Ready page carries the stuck-screen flag, so any other state keeps the bottom sheet
    // hidden.
    val readyState = model.viewState.pageState as? GamesDestinationPlayerViewModel.ViewState.PageState.Ready

    ReportScreenStuckBottomSheet(
        showDialog = readyState?.showScreenStuckDialog == true,
        onReport = model::onReportScreenStuck
    )

    // Orientation alone decides the toolbar style: portrait gets the default toolbar and landscape
    // a floating one.
    val toolbarType = when (config.orientation) {
        GamePlayerConfig.Orientation.Portrait -> ToolbarType.Default
        GamePlayerConfig.Orientation.Landscape -> ToolbarType.Floating
    }

    GameDestinationPlayerPageContent(
        pageState = pageState,
        toolbarType = toolbarType,
        isFeedbackEnabled = showFeedback,
        isPremiumToolbar = pageState.isPremiumToolbar,
        onEvent = { event ->
            when (event) {
                // The screen is closed first, then the view model is notified.
                GameDestinationPlayerPageContentEvent.Close -> {
                    onClose()
                    model.onClose()
                }

                GameDestinationPlayerPageContentEvent.Share -> {
                    // Sharing does nothing until the page is Ready, because only that state holds
                    // the share config; the else branch relies on the smart cast to Ready.
                    when {
                        pageState == GamesDestinationPlayerViewModel.ViewState.PageState.Loading -> Unit
                        pageState !is GamesDestinationPlayerViewModel.ViewState.PageState.Ready -> Unit
                        else -> {
                            // The share URL is sent as the intent text, with the share title as
                            // its title.
                            val share = pageState.config.share
                            router.share(
                                context = context,
                                text = share.url,
                                title = share.title
                            )
                            // The view model is told about the share only after the router has
                            // been called.
                            model.onShare()
                        }
                    }
                }

                GameDestinationPlayerPageContentEvent.Feedback -> {
                    // The flag check and the safe call both mean a missing launcher makes this
                    // event a no-op.
                    if (showFeedback) {
                        module.feedbackLauncher?.launchFeedback(context)
                    }
                }

                // The remaining game lifecycle, tracking and error events go to the view model as
                // they are, with any payload passed along unchanged.
                GameDestinationPlayerPageContentEvent.InGameCompleted -> model.onInGameCompleted()
                GameDestinationPlayerPageContentEvent.GameLoaded -> model.onGameLoaded()
                is GameDestinationPlayerPageContentEvent.TrackPlayer -> model.onTrackGamePlayer(event.trackingEvent)
                is GameDestinationPlayerPageContentEvent.Error -> model.onError(event.exception)
                GameDestinationPlayerPageContentEvent.InGameStarted -> model.onInGameStarted()
                is GameDestinationPlayerPageContentEvent.InGameResult -> model.onInGameResult(event.data)
                is GameDestinationPlayerPageContentEvent.InGameProgress -> model.onInGameProgress(event.data)
            }
        },
        modifier = modifier
    )
}
