/*
 * Shows a video player whose screen follows the state of a Koin-scoped view model. Each new intent
 * starts a load, and each VideoLoaded event raises a shared play counter. When the interface is
 * enabled, the state flows through VideoHostStateSwitch to VideoHostContent and then to the idle,
 * completed or playing layout. Otherwise only the playing layout is drawn. Player events from
 * those layouts go through onVideoHostEvent, which routes them to the view model or the screen-on
 * manager and then passes them on to the caller's listener.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoLoadingOverlay
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.screen.ScreenOnManager
import nl.garnolin.mcdpg.amalia.video.ui.common.screen.rememberScreenOnManager
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkinProvider
import nl.garnolin.mcdpg.amalia.video.ui.common.util.viewModelKey
import nl.garnolin.mcdpg.amalia.video.ui.host.layout.VideoHostCompleted
import nl.garnolin.mcdpg.amalia.video.ui.host.layout.VideoHostError
import nl.garnolin.mcdpg.amalia.video.ui.host.layout.VideoHostIdle
import nl.garnolin.mcdpg.amalia.video.ui.host.layout.VideoHostPlaying
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState
import nl.garnolin.mcdpg.amalia.video.ui.provider.LocalAmaliaVideoPlayCounter
import nl.garnolin.mcdpg.amalia.video.ui.provider.VideoFeatureProvider
import nl.garnolin.mcdpg.amalia.video.ui.theme.VideoThemeProvider
import java.util.UUID
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey

/**
 * Host for the Amalia video experience.
 *
 * This composable manages the lifecycle of the video player, including loading, error handling,
 * and displaying the appropriate UI based on the current state. It also handles player
 * events and propagates them to the provided listener.
 *
 * Example usage:
 * ```
 * VideoHost(
 *     config = videoConfig,
 *     intent = videoIntent,
 *     playerKey = playerKey,
 *     state = pipState,
 *     listener = { event -> // handle event }
 * )
 * ```
 *
 * @param config Configuration for behavior toggles (e.g. interface visibility).
 * @param intent Source descriptor used to load media.
 * @param playerKey Unique key representing this player instance (used for ViewModel scoping).
 * @param state Current Picture-in-Picture state.
 * @param listener Callback receiving video events.
 * @param modifier Modifier applied to the video container.
 * @param recommendationsConfig Configuration options for the recommendations module.
 * @param module The Amalia Video UI module dependency (injected by Koin).
 * @param model ViewModel coordinating state & event flows for the host.
 */
@Composable
internal fun VideoHost(
    config: AmaliaVideoConfig,
    intent: AmaliaVideoIntent,
    playerKey: UUID,
    state: AmaliaPictureInPictureState?,
    listener: ((AmaliaVideoEvent) -> Unit)?,
    modifier: Modifier = Modifier,
    recommendationsConfig: AmaliaRecommendationsConfig = AmaliaRecommendationsConfig.Disabled,
    module: AmaliaVideoUiModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    model: VideoHostViewModel = koinViewModel(
        key = viewModelKey(VideoHostViewModel::class, MCDPGVideoPlayerKey(playerKey)),
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(recommendationsConfig) },
    ),
) {
    //Compose state collection
    val currentState by model.state.collectAsState()
    // The event lambdas below read this delegate rather than the parameter, so each event reaches
    // the listener passed in the latest recomposition.
    val currentListener by rememberUpdatedState(listener)
    // This is the same composition-local counter that VideoHostStateSwitch reads for retries, so
    // loads and retries share one count of earlier plays.
    val playCounter = LocalAmaliaVideoPlayCounter.current
    // Remembered across recompositions, so the enable and disable calls from play and pause events
    // land on one manager instance.
    val screenOnManager = rememberScreenOnManager()

    //Events
    LaunchedEffect(intent) {
        // The effect is keyed on intent: a new intent cancels this coroutine and starts another
        // load. subsequentPlay is read when the effect starts, so it reflects the loads counted
        // before this one.
        model.loadVideo(intent, playCounter.subsequentPlay)
    }

    // A second effect with the same key collects view model events. Collection suspends for as
    // long as the intent stays the same, and it restarts alongside the load when the intent
    // changes.
    LaunchedEffect(intent) {
        model.events.collect { event ->
            if (event is VideoHostEvent.VideoLoaded) {
                // Only a finished load counts as a play. For example, after two VideoLoaded events
                // the next load or retry reads a counter that has been raised twice.
                playCounter.increment()
            }
        }
    }

    // The providers nest device info, then theme, then the feature provider from the module. By
    // default the module comes from the Amalia Koin context, which must be set up before this
    // composable runs.
    AmaliaDeviceInfoProvider {
        VideoThemeProvider {
            VideoFeatureProvider(module.featureProvider) {
                VideoContainer(modifier = modifier) {
                    // Copying the delegated state into a local value lets the else-if branch below
                    // smart-cast it to PlayingState, which a delegated property does not allow.
                    val hostState = currentState
                    // With the interface disabled, the loading, error, idle and completed states
                    // draw nothing inside the container. Only PlayingState produces a player.
                    if (config.interfaceEnabled) {
                        VideoHostStateSwitch(
                            state = currentState,
                            config = config,
                            playerKey = playerKey,
                            pipState = state,
                            onAction = model::onAction,
                            listener = { event ->
                                onVideoHostEvent(
                                    model = model,
                                    screenOnManager = screenOnManager,
                                    listener = currentListener,
                                    event = event,
                                )
                            },
                            modifier = Modifier.fillMaxSize(),
                        )
                    } else if (hostState is VideoHostState.ContentState.PlayingState) {
                        // Without the interface only the playing state is shown
                        VideoHostPlaying(
                            state = hostState,
                            config = config,
                            playerKey = playerKey,
                            pipState = state,
                            listener = { event ->
                                onVideoHostEvent(
                                    model = model,
                                    screenOnManager = screenOnManager,
                                    listener = currentListener,
                                    event = event,
                                )
                            },
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a content state inside a skin chosen by the state's playable. Only the playing layout
 * receives the player key, picture-in-picture state and event listener. The idle and completed
 * layouts report only through onAction.
 */
@Composable
private fun VideoHostContent(
    state: VideoHostState.ContentState,
    config: AmaliaVideoConfig,
    pipState: AmaliaPictureInPictureState?,
    playerKey: UUID,
    listener: ((AmaliaVideoEvent) -> Unit)?,
    onAction: (VideoHostAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    VideoPlayerSkinProvider(playable = state.playable) {
        // Any other ContentState subtype falls to the else branch and draws nothing, while the
        // skin provider is still applied.
        when (state) {
            is VideoHostState.ContentState.IdleState ->
                VideoHostIdle(
                    state = state,
                    config = config,
                    onAction = onAction,
                    modifier = modifier,
                )

            is VideoHostState.ContentState.CompletedState ->
                VideoHostCompleted(
                    state = state,
                    config = config,
                    onAction = onAction,
                    modifier = modifier,
                )

            is VideoHostState.ContentState.PlayingState ->
                VideoHostPlaying(
                    state = state,
                    config = config,
                    playerKey = playerKey,
                    pipState = pipState,
                    listener = listener,
                    modifier = modifier,
                )

            else -> Unit
        }
    }
}

/**
 * Top-level dispatch: content states go on to VideoHostContent, loading shows an overlay, and
 * errors show a retry screen. Any other state draws nothing.
 */
@Composable
private fun VideoHostStateSwitch(
    state: VideoHostState,
    config: AmaliaVideoConfig,
    playerKey: UUID,
    pipState: AmaliaPictureInPictureState?,
    onAction: (VideoHostAction) -> Unit,
    listener: ((AmaliaVideoEvent) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The retry lambda captures the counter object, so subsequentPlay is read at click time and
    // includes loads counted after this composition.
    val playCounter = LocalAmaliaVideoPlayCounter.current
    when (state) {
        is VideoHostState.ContentState ->
            VideoHostContent(
                state = state,
                config = config,
                pipState = pipState,
                playerKey = playerKey,
                listener = listener,
                onAction = onAction,
                modifier = modifier,
            )

        is VideoHostState.LoadingState -> VideoLoadingOverlay(modifier = modifier)
        is VideoHostState.ErrorState ->
            VideoHostError(
                state = state,
                onRetry = { onAction.invoke(VideoHostAction.Retry(playCounter.subsequentPlay)) },
                modifier = modifier,
            )

        else -> Unit
    }
}

/**
 * Routes one player event. Destroy, error, completion and progress events go to the view model,
 * and play and pause events switch the screen-on manager. Every other event is only forwarded.
 */
private fun onVideoHostEvent(
    model: VideoHostViewModel,
    screenOnManager: ScreenOnManager,
    listener: ((AmaliaVideoEvent) -> Unit)?,
    event: AmaliaVideoEvent,
) {
    // Play and pause pass the playable to the screen-on manager, so keeping the screen on follows
    // actual playback rather than the host state.
    when (event) {
        is AmaliaVideoEvent.PlayerDestroyed -> model.onPlayerDestroyed(playable = event.playable)
        is AmaliaVideoEvent.PlayerError -> model.onPlayerError(exception = event.exception)
        is AmaliaVideoEvent.VideoCompleted -> model.onVideoCompleted(playable = event.playable)
        is AmaliaVideoEvent.VideoProgress -> model.onVideoProgress(progress = event.progress)
        is AmaliaVideoEvent.VideoPlay -> screenOnManager.enable(playable = event.playable)
        is AmaliaVideoEvent.VideoPause -> screenOnManager.disable(playable = event.playable)
        else -> Unit
    }
    // The caller's listener runs after the internal handling for every event, including those
    // already handled above. A null listener means the events stay internal.
    listener?.invoke(event)
}
