/*
 * Hosts a web-based game and decides what is drawn over or instead of it from the view model's
 * state: a preroll ad before the game, then the game web view with an optional midroll rewarded ad
 * or a completion screen on top. Events from the web view go through handleEvent, which passes
 * each one to the view model to move the state on, to the caller's onGameEvent, or to the link and
 * share routers. One TransmittableGameEventPublisher per active composition carries ad break
 * results back into the web app. Shares append a URL built from the config and from parameters the
 * game sends.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerState.Active
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerState.Inactive
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.CompletedGame
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.RewardedGameAd
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.ShareUrlBuilder
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.TransmittableGameEventPublisher
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * State-based container showing webview, ads and end-screen based on game logic.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod", "LongParameterList")
@Composable
internal fun GameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: TrackEventAction,
    onGameEvent: OnGameEvent,
    viewModel: GameContainerViewModel =
        koinViewModel(
            scope = AmaliaKoinScopeProvider.get(),
            parameters = { parametersOf(config, onTrackEvent) },
        ),
    shareIntentRouter: ShareIntentRouter =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    gameLinkRouter: LinkRouter =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    inGameResultConverter: AmaliaInGameStatusDataConverter =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    // The Box carries the caller's modifier, so it applies to whichever branch is drawn, and the
    // active branch's web view and overlays stack inside it.
    Box(modifier = modifier) {
        // Inactive states other than Preroll fall to the else branch and draw nothing, leaving the
        // Box empty.
        when (val state = viewModel.state) {
            is Active -> GameContainer(config, state, viewModel, shareIntentRouter, gameLinkRouter, inGameResultConverter, onGameEvent)
            is Inactive.Preroll -> {
                GameAdContainer(state.key, config, GameAdType.Preroll) { event ->
                    when (event) {
                        GameAdContainerEvent.AdStarted -> viewModel.onPrerollStarted()
                        GameAdContainerEvent.Completed -> viewModel.onPrerollCompleted()
                        is GameAdContainerEvent.Error -> {
                            // The view model is told about every preroll error, but only the
                            // Exception subtype, which carries a throwable, is also reported to
                            // the caller as a GameAdViewError.
                            viewModel.onPrerollError()
                            if (event is GameAdContainerEvent.Error.Exception) {
                                val exception = AmaliaGameException.GameAdViewError(event.exception)
                                onGameEvent(AmaliaGameEvent.Error(exception))
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
}

@Suppress("CyclomaticComplexMethod")
@Composable
private fun GameContainer(
    config: AmaliaGameConfig,
    activeState: Active,
    viewModel: GameContainerViewModel,
    shareIntentRouter: ShareIntentRouter,
    gameLinkRouter: LinkRouter,
    inGameStatusDataConverter: AmaliaInGameStatusDataConverter,
    onGameEvent: OnGameEvent,
) {
    // remember keeps one publisher across recompositions, so the midroll ad's onAdReward publishes
    // to the same instance that GameWebView received.
    val gameEventPublisher by remember { mutableStateOf(TransmittableGameEventPublisher()) }
    // Read here during composition because handleEvent is not composable and needs a Context for
    // sharing.
    val context = LocalContext.current

    // The web view is emitted first and stays composed in every Active sub-state, so the Midroll
    // ad and completion screen are drawn on top of it in the parent Box.
    GameWebView(
        config = config,
        gameEventPublisher = gameEventPublisher,
        onWebViewEvent = { event ->
            handleEvent(
                event,
                viewModel,
                onGameEvent,
                gameLinkRouter,
                context,
                config,
                shareIntentRouter,
                inGameStatusDataConverter,
            )
        },
        onWebViewError = { error -> onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameWebViewError(error))) },
    )

    when (activeState) {
        // While playing, only the web view is shown.
        Active.Playing -> {}
        is Active.Midroll ->
            RewardedGameAd(
                stateKey = activeState.key,
                config = config,
                onAdStarted = viewModel::onMidrollStarted,
                onAdReward = { type ->
                    // Report the ad break result back to the web app
                    gameEventPublisher.publish(TransmittableGameEvent.AdBreakEnded(type))
                    when (type) {
                        // The result is published to the web app before the view model changes
                        // state, so the game learns the outcome whether the reward was granted or
                        // rejected.
                        TransmittableGameEvent.AdBreakEnded.Type.RewardGranted -> viewModel.onMidrollCompleted()
                        // A rejected reward is reported twice: as a midroll error to the view
                        // model and as AdRewardRejected to the caller.
                        TransmittableGameEvent.AdBreakEnded.Type.RewardRejected -> {
                            viewModel.onMidrollError()
                            onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameException.AdRewardRejected))
                        }
                    }
                },
            )

        is Active.LegacyCompleted ->
            CompletedGame(
                data = config.completedSuccess,
                isCompleted = true,
                onClose = { onGameEvent(AmaliaGameEvent.Close) },
            )
    }
}

/**
 * Maps each GameWebViewEvent to view model calls, caller events or routers. Events that change the
 * container's state call the view model before notifying the caller.
 */
@Suppress("LongParameterList")
private fun handleEvent(
    event: GameWebViewEvent,
    viewModel: GameContainerViewModel,
    onGameEvent: OnGameEvent,
    gameLinkRouter: LinkRouter,
    context: Context,
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    inGameStatusDataConverter: AmaliaInGameStatusDataConverter,
) {
    when (event) {
        GameWebViewEvent.GameLoaded -> {
            viewModel.onGameLoaded()
            onGameEvent(AmaliaGameEvent.GameLoaded)
        }
        // Only the caller is told; the view model's state is not changed here.
        GameWebViewEvent.InGameStarted -> {
            onGameEvent(AmaliaGameEvent.InGameStarted)
        }
        GameWebViewEvent.InGameCompleted -> {
            viewModel.onInGameCompleted()
            onGameEvent(AmaliaGameEvent.InGameCompleted)
        }
        is GameWebViewEvent.OpenLink -> {
            // The URL comes from the web app unchanged and is handed straight to the link router.
            gameLinkRouter.onOpenLink(event.url)
        }
        is GameWebViewEvent.Share -> {
            onShare(
                context = context,
                config = config,
                shareIntentRouter = shareIntentRouter,
                text = event.text,
                configParams = event.config,
            )
            // The view model is informed only after the share has been handed to the share router.
            viewModel.onGameShare()
        }
        is GameWebViewEvent.AdBreak -> {
            // No ad is shown here; the midroll overlay appears only once the view model's state
            // becomes Active.Midroll.
            viewModel.onMidrollRequested()
        }
        is GameWebViewEvent.InGameResult -> {
            // If conversion throws, the error is logged and swallowed, so the caller gets no
            // InGameResult event for that message.
            @Suppress("TooGenericExceptionCaught")
            try {
                val data = inGameStatusDataConverter.from(event.value, event.unit, event.rank)
                onGameEvent(AmaliaGameEvent.InGameResult(data))
            } catch (e: Exception) {
                log("[GameContainer]", "Failed to convert InGameResult", throwable = e)
            }
        }
        is GameWebViewEvent.InGameProgress -> {
            // Same conversion and failure handling as InGameResult, but the caller receives
            // InGameProgress.
            @Suppress("TooGenericExceptionCaught")
            try {
                val data = inGameStatusDataConverter.from(event.value, event.unit, event.rank)
                onGameEvent(AmaliaGameEvent.InGameProgress(data))
            } catch (e: Exception) {
                log("[GameContainer]", "Failed to convert InGameProgress", throwable = e)
            }
        }
    }
}

/**
 * Builds the shared text by appending the game's share URL, with the web app's parameters as its
 * query, after a blank line. For example, text "Solved!" becomes "Solved!" then two newlines then
 * the built URL, shared with config.share.title as the title.
 */
private fun onShare(
    context: Context,
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    text: String,
    configParams: Map<String, String>,
) {
    shareIntentRouter.share(
        context = context,
        text = text + "\n\n" +
            ShareUrlBuilder().build(
                url = config.share.url,
                queryParams = configParams,
            ),
        title = config.share.title,
    )
}
