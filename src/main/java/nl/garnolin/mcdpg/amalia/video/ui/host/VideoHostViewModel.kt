/*
 * Drives a video host screen. loadVideo turns an intent into a playable through the intent
 * resolver, then publishes loading, error, idle, playing or completed states on a StateFlow and a
 * VideoLoaded event on a shared flow. UI actions arrive through onAction and are routed to private
 * handlers, while player callbacks report destruction, errors, completion and progress. The last
 * requested intent is kept in currentIntent so replay and retry can reload it. Recommendations are
 * requested when progress nears the end and are attached to the completed state if they have
 * arrived by then.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.core.ext.isDoneIn
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull
import nl.garnolin.mcdpg.amalia.video.data.auth.AmaliaVideoAuthGate
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntentResult
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig

internal class VideoHostViewModel(
    private val authGate: AmaliaVideoAuthGate,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val intentResolver: AmaliaVideoIntentResolver,
    private val recommendationsConfig: AmaliaRecommendationsConfig,
    private val stringProvider: StringProvider,
    private val videoRepository: AmaliaVideoRepository
) : ViewModel() {
    companion object {
        /**
         * With 20 seconds, onVideoProgress passes 20000 milliseconds to isDoneIn.
         */
        private val videoEndingThreshold = 20.seconds
    }

    private var currentIntent: AmaliaVideoIntent? = null
    private var recommendations: AmaliaEmbedRecommendations? = null
    /**
     * Set inside the launched coroutine before the repository call, so later progress callbacks
     * skip the request; nothing in this class resets it.
     */
    private var recommendationsLoaded = false

    private val mutableState = MutableStateFlow<VideoHostState>(VideoHostState.LoadingState)

    val state: StateFlow<VideoHostState> = mutableState

    /**
     * One extra buffer slot with DROP_OLDEST lets tryEmit succeed without suspending; if events
     * pile up, only the newest is kept, and with no collector an emission is not stored.
     */
    private val mutableEvents = MutableSharedFlow<VideoHostEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: Flow<VideoHostEvent> = mutableEvents

    private fun loadRecommendations() {
        if (recommendationsConfig is AmaliaRecommendationsConfig.Disabled) return

        if (!recommendationsLoaded) {
            // Only production and embed intents yield an id; any other intent returns before the
            // flag is set, so a later progress callback tries again.
            val productionId = when (val current = currentIntent) {
                is AmaliaVideoIntent.ProductionIntent -> current.production.id
                is AmaliaVideoIntent.EmbedIntent -> current.productionId
                else -> return
            }
            viewModelScope.launch {
                recommendationsLoaded = true
                // The result goes through valueOrNull, and onVideoCompleted uses whatever is
                // stored when the video ends, which stays null if this has not finished.
                recommendations = videoRepository.getEmbedRecommendations(productionId).valueOrNull()
            }
        }
    }

    private fun onPlay(action: VideoHostAction.Play) {
        viewModelScope.launch {
            // canPlay suspends; when it returns false the state is left unchanged.
            if (authGate.canPlay(action.playable)) {
                mutableState.value = VideoHostState.ContentState.PlayingState(action.playable)
            }
        }
    }

    private fun onRecommendationClick(action: VideoHostAction.RecommendationClick) {
        (recommendationsConfig as? AmaliaRecommendationsConfig.Enabled)?.onRecommendationClick?.invoke(action.production)
    }

    private fun onReplay(action: VideoHostAction.Replay) {
        val intent = currentIntent ?: return

        // trick, force reload intent by resetting it first instead of checking for content state
        currentIntent = null

        // autoPlay is forced to true so onVideoLoaded moves to the playing state if canAutoPlay
        // also allows it.
        loadVideo(
            intent = intent.copyWith(
                playbackOptions = intent.playbackOptions.copy(autoPlay = true)
            ),
            subsequentPlay = action.subsequentPlay
        )
    }

    private fun onReset(action: VideoHostAction.Reset) {
        mutableState.value = VideoHostState.ContentState.IdleState(action.playable)
    }

    private fun onRetry(action: VideoHostAction.Retry) {
        val intent = currentIntent ?: return

        // The same intent is passed unchanged; the guard in loadVideo only skips it while a
        // content state is shown, so from an error state it reloads.
        loadVideo(
            intent = intent,
            subsequentPlay = action.subsequentPlay
        )
    }

    private fun onVideoLoaded(playable: AmaliaVideoPlayable) {
        viewModelScope.launch {
            // autoPlay is compared with true, so a null or false value goes to the idle state
            // without calling canAutoPlay.
            if (playable.playbackOptions.autoPlay == true && authGate.canAutoPlay(playable)) {
                mutableState.value = VideoHostState.ContentState.PlayingState(playable)
            } else {
                mutableState.value = VideoHostState.ContentState.IdleState(playable)
            }
        }

        // Emitted right after launching, so collectors may see VideoLoaded before the state
        // becomes playing or idle while canAutoPlay is still suspended.
        mutableEvents.tryEmit(VideoHostEvent.VideoLoaded)
    }

    private fun toErrorState(exception: AmaliaException): VideoHostState.ErrorState {
        val message = exception.toHumanReadable(stringProvider)

        // For a message "Not available" and code 42, the joined text is "Not available (42)".
        val errorCode = "(${exception.errorCode})"

        val errorMessage = listOf(message.message, errorCode).joinToString(" ")

        val deviceId = deviceIdProvider.deviceId

        return VideoHostState.ErrorState(
            message = errorMessage,
            reference = deviceId
        )
    }

    fun loadVideo(intent: AmaliaVideoIntent, subsequentPlay: Int) {
        // An equal intent is skipped only while a content state is shown; from loading or error
        // states it is resolved again.
        if (state.value is VideoHostState.ContentState && intent == currentIntent) return

        currentIntent = intent

        // Loading is published before the resolver runs, so the guard above no longer matches
        // until content arrives.
        mutableState.value = VideoHostState.LoadingState

        viewModelScope.launch {
            when (val result = intentResolver.resolve(subsequentPlay, intent)) {
                is AmaliaVideoIntentResult.Failure -> mutableState.value = toErrorState(result.error)
                is AmaliaVideoIntentResult.Success -> onVideoLoaded(result.playable)
            }
        }
    }

    fun onAction(action: VideoHostAction) {
        when (action) {
            is VideoHostAction.Play -> onPlay(action)
            is VideoHostAction.Replay -> onReplay(action)
            is VideoHostAction.Retry -> onRetry(action)
            is VideoHostAction.Reset -> onReset(action)
            is VideoHostAction.RecommendationClick -> onRecommendationClick(action)
        }
    }

    fun onPlayerDestroyed(playable: AmaliaVideoPlayable) {
        mutableState.value = VideoHostState.ContentState.IdleState(playable)
    }

    fun onPlayerError(exception: AmaliaException) {
        mutableState.value = toErrorState(exception)
    }

    fun onVideoCompleted(playable: AmaliaVideoPlayable) {
        mutableState.value = VideoHostState.ContentState.CompletedState(playable, recommendations)
    }

    /**
     * Runs on every progress report; loadRecommendations itself returns early when recommendations
     * are disabled or already flagged.
     */
    fun onVideoProgress(progress: AmaliaProgress) {
        if (progress.isDoneIn(videoEndingThreshold.inWholeMilliseconds)) loadRecommendations()
    }
}
