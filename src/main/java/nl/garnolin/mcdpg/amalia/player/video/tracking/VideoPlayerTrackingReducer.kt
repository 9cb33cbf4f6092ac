/*
 * Turns video player callbacks, user interactions and playback state changes into tracking events
 * sent through the dispatcher. Each event is built from props that are recomputed on every access
 * from the player, the playable and the content start time. Once-only flags guard the loaded,
 * play, content-started, ad-start and branded-content events, and a loop turns all further
 * dispatching off. A repeating heartbeat task is started when content plays, paused when content
 * pauses, and stopped on completion or destroy. onStateChange routes each playback state to a
 * private handler and then passes finite content progress to the branded-content check.
 */
package nl.garnolin.mcdpg.amalia.player.video.tracking

import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerAdsFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerBrandedContentFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlaybackFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerErrorFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerInteractionsFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerPropsModel
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.core.DefaultVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.finiteProgressOrNull
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateListener
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

internal class VideoPlayerTrackingReducer(
    private val player: DefaultVideoPlayer,
    private val playable: AmaliaVideoPlayable,
    private val dispatcher: AmaliaTrackingDispatcher,
    private val propsFactory: VideoPlayerTrackingPropsFactory,
    taskFactory: AmaliaDelayedLoopableTask.Factory,
) : VideoPlayerStateListener {

    /**
     * A getter, not a stored value, so every read calls propsFactory.create again and the props
     * reflect the player's state at the moment the event is built.
     */
    private val trackingProps: VideoPlayerPlayerPropsModel
        get() = propsFactory.create(player, playable, contentStartTime)

    /**
     * Null until content first plays. It is set after the started event is dispatched, so that
     * event's props still carry null.
     */
    private var contentStartTime: Long? = null

    /**
     * Starts true and is only cleared by onLoop, never set back. While false, events are dropped
     * but the once-only flags below are still set.
     */
    private var isTrackingEnabled = true

    /**
     * Each flag is set right after its first dispatch attempt and never reset, so one reducer
     * reports each of these events at most once.
     */
    private var isInitTracked = false
    private var isPlayTracked = false
    private var isContentStartedTracked = false
    /**
     * Set on the first Ad.Playing state, so only the first ad start is reported. After that, every
     * Ad.Completed state produces an ended event.
     */
    private var isAdStartTracked = false
    private var isBrandedContent15Tracked = false

    /**
     * Built at construction but not started until content plays. Int.MAX_VALUE iterations lets it
     * keep ticking for as long as content runs.
     */
    private val heartbeatRunner = taskFactory.create(
        interval = HEARTBEAT_INTERVAL,
        iterations = Int.MAX_VALUE,
        task = ::onHeartbeat,
    )

    /**
     * Only stops the heartbeat. Tracking stays enabled, so later calls can still dispatch events.
     */
    fun destroy() {
        heartbeatRunner.stop()
    }

    /**
     * Reads the player's current state on each call. Pause and resume use it to skip events during
     * ads.
     */
    private fun DefaultVideoPlayer.isPlayingAd(): Boolean =
        state.contentType == AmaliaVideoContentType.AD

    /**
     * The single gate for every event in this class.
     */
    private fun AmaliaTrackingDispatcher.maybeDispatch(event: MCDPGTrackingEvent) {
        if (isTrackingEnabled) dispatch(event)
    }

    /**
     * Content.Playing can arrive repeatedly, so the task is started only when it is not already
     * running.
     */
    private fun AmaliaDelayedLoopableTask.maybeStart() {
        if (!isRunning) start()
    }

    // region Player
    private fun onHeartbeat() {
        // Props are read at tick time, so each heartbeat carries the current position.
        val event = VideoPlayerPlaybackFactory.createPlayerHeartbeatEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }
    // endregion

    // region Playback
    /*
     * Loop (tracking is disabled afterwards)
     */
    fun onLoop() {
        val event = VideoPlayerPlaybackFactory.createPlayerLoopedEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
        // Cleared after the looped event is sent, so that event is the last one this reducer
        // dispatches.
        isTrackingEnabled = false
    }

    /*
     * Pause (ignored while an ad is playing)
     */
    fun onPause() {
        if (player.isPlayingAd()) return
        val event = VideoPlayerPlaybackFactory.createPlayerPauseEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    /*
     * Resume (ignored while an ad is playing)
     */
    fun onResume() {
        if (player.isPlayingAd()) return
        val event = VideoPlayerPlaybackFactory.createPlayerResumeEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    /*
     * Seek (actual seek event, followed by playback start)
     */
    fun onSeek() {
        // Sends two events per seek. The play event here ignores isPlayTracked and does not set
        // it, so it goes out on every seek.
        val seekEvent = VideoPlayerPlaybackFactory.createPlayerSeekedEvent(trackingProps)
        dispatcher.maybeDispatch(seekEvent.toTrackingEvent())
        val playEvent = VideoPlayerPlaybackFactory.createPlayerPlayEvent(trackingProps)
        dispatcher.maybeDispatch(playEvent.toTrackingEvent())
    }

    /*
     * Start (tracked once)
     */
    fun onStart() {
        // Later starts are silent. The flag is set even when tracking is disabled and nothing was
        // sent.
        if (isPlayTracked) return
        val event = VideoPlayerPlaybackFactory.createPlayerPlayEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
        isPlayTracked = true
    }
    // endregion

    // region PlayerErrors
    /*
     * Error (generic call)
     */
    private fun onError(exception: AmaliaException) {
        // The error code is sent as its string form.
        val code = exception.errorCode.toString()
        val event = VideoPlayerPlayerErrorFactory.createPlayerErrorEvent(code, trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }
    // endregion

    // region PlayerInteractions
    /*
     * Clickout clicked
     */
    private fun onClickoutClicked(clickout: AmaliaVideoClickout) {
        val event =
            VideoPlayerPlayerInteractionsFactory.createPlayerClickoutEvent(clickout.url, trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    /*
     * Click to fullscreen
     */
    private fun onClickToFullscreen() {
        val event =
            VideoPlayerPlayerInteractionsFactory.createPlayerClickToFullscreenEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    /*
     * Quality changed
     */
    fun onQualityChanged() {
        val event =
            VideoPlayerPlayerInteractionsFactory.createPlayerVideoQualitySelectedEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    /*
     * Rotate to fullscreen
     */
    private fun onRotateToFullscreen() {
        val event =
            VideoPlayerPlayerInteractionsFactory.createPlayerRotateToFullscreenEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    /*
     * Subtitles changed
     */
    fun onSubtitlesChanged() {
        val event =
            VideoPlayerPlaybackFactory.createPlayerSubtitlesChangedEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    /*
     * Mute or unmute
     */
    fun onVolumeChanged(volume: AmaliaPlayerVolume) {
        // Only OFF counts as mute. Any other volume value produces an unmute event.
        val event = when (volume == AmaliaPlayerVolume.OFF) {
            true -> VideoPlayerPlaybackFactory.createPlayerMuteEvent(trackingProps)
            false -> VideoPlayerPlaybackFactory.createPlayerUnmuteEvent(trackingProps)
        }
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }
    // endregion

    // region Content
    private fun onContentCompleted() {
        // The heartbeat is stopped before the ended event, so no heartbeat follows it.
        heartbeatRunner.stop()
        val event = VideoPlayerPlaybackFactory.createPlayerEndedEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    private fun onContentPaused() {
        // Pause rather than stop, so the next Content.Playing can resume it through maybeStart.
        heartbeatRunner.pause()
    }

    private fun onContentPlaying() {
        // Runs before the once-check so the heartbeat restarts on every playing state, not only
        // the first.
        heartbeatRunner.maybeStart()
        if (isContentStartedTracked) return
        val event = VideoPlayerPlaybackFactory.createPlayerStartedFiredOnceEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
        isContentStartedTracked = true
        contentStartTime = System.currentTimeMillis()
    }

    private fun onContentProgress(progress: AmaliaProgress.Finite) {
        // A null metaData counts as not branded.
        val isBrandedContentEnabled = playable.metaData?.isBrandedContent == true
        val position = progress.position

        // Position is compared with 15 seconds in milliseconds (15000). So 15000 does not fire and
        // 15001 fires once; later progress is ignored by the flag.
        if (position > 15.seconds.inWholeMilliseconds && isBrandedContentEnabled && !isBrandedContent15Tracked) {
            val event =
                VideoPlayerBrandedContentFactory.createPlayerBrandedContent15Event(trackingProps)
            dispatcher.maybeDispatch(event.toTrackingEvent())
            isBrandedContent15Tracked = true
        }
    }
    // endregion

    // region Ads
    private fun onAdCompleted() {
        // An ended event is only reported once an ad start has been tracked.
        if (!isAdStartTracked) return
        val event = VideoPlayerAdsFactory.createPlayerAdEndedEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
    }

    private fun onAdPlaying() {
        if (isAdStartTracked) return
        val event = VideoPlayerAdsFactory.createPlayerAdStartedEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
        isAdStartTracked = true
    }
    // endregion

    // region Listener
    fun onInit() {
        // Loaded is reported once, however often the player initialises.
        if (isInitTracked) return
        val event = VideoPlayerPlaybackFactory.createPlayerLoadedFiredOnceEvent(trackingProps)
        dispatcher.maybeDispatch(event.toTrackingEvent())
        isInitTracked = true
    }

    fun onInteraction(interaction: AmaliaVideoPlayerInteraction) {
        // Each interaction subtype maps to its own private handler.
        when (interaction) {
            is AmaliaVideoPlayerInteraction.ClickToFullscreen -> onClickToFullscreen()
            is AmaliaVideoPlayerInteraction.ClickoutClicked -> onClickoutClicked(interaction.clickout)
            is AmaliaVideoPlayerInteraction.RotateToFullscreen -> onRotateToFullscreen()
        }
    }

    override fun onStateChange(state: AmaliaVideoPlayerState) {
        // Any other playback state sends nothing from this switch.
        when (val playbackState = state.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Ad.Playing -> onAdPlaying()
            is AmaliaVideoPlayerPlaybackState.Ad.Completed -> onAdCompleted()
            is AmaliaVideoPlayerPlaybackState.Content.Playing -> onContentPlaying()
            is AmaliaVideoPlayerPlaybackState.Content.Paused -> onContentPaused()
            is AmaliaVideoPlayerPlaybackState.Content.Completed -> onContentCompleted()
            is AmaliaVideoPlayerPlaybackState.Content.Error -> onError(playbackState.exception)
            else -> {}
        }

        // Runs after the switch for every Content state, including Paused, Completed and Error,
        // but only when the progress is finite.
        if (state.playbackState is AmaliaVideoPlayerPlaybackState.Content) {
            state.finiteProgressOrNull?.let(::onContentProgress)
        }
    }
    // endregion

    // region Factory
    internal class Factory(
        private val dispatcher: AmaliaTrackingDispatcher,
        private val propsFactory: VideoPlayerTrackingPropsFactory,
        private val taskFactory: AmaliaDelayedLoopableTask.Factory,
    ) {
        /**
         * Shares the dispatcher and factories across players. Each call returns a reducer with
         * fresh flags and its own heartbeat task.
         */
        fun create(
            player: DefaultVideoPlayer,
            playable: AmaliaVideoPlayable,
        ): VideoPlayerTrackingReducer = VideoPlayerTrackingReducer(
            player = player,
            playable = playable,
            dispatcher = dispatcher,
            propsFactory = propsFactory,
            taskFactory = taskFactory,
        )
    }
    // endregion

    companion object {
        /**
         * The time between heartbeat events while content is playing.
         */
        private val HEARTBEAT_INTERVAL = 10.seconds
    }
}
