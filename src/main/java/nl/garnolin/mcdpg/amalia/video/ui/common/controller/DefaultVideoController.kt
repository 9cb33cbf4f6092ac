/*
 * Binds one view holder's video UI to an AmaliaVideoPlayer. setup stores the scope and player,
 * resets VideoState from the config and playable, and collects the player's state flow. Error,
 * completed and released playback tear the player down; every other state goes through
 * onPlayerState, which derives the next VideoState and emits progress, config and play/pause
 * events. User commands are forwarded to the player and also drive control visibility through a
 * cancellable hide job. Commands reach no player before setup, and no hide is scheduled until
 * setup supplies a scope.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.controller

import androidx.compose.runtime.mutableStateOf

import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.util.platform.logging.logDebug
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackSheetState

class DefaultVideoController(
    private val config: AmaliaVideoConfig,
    private val viewHolder: AmaliaVideoViewHolder
) : VideoController {

    private var coroutineScope: CoroutineScope? = null

    private val stateHolder = mutableStateOf(VideoState())
    override val state get() = stateHolder.value
    /**
     * Events are sent with tryEmit so the player collector never suspends. One extra buffer slot
     * with DROP_OLDEST means a slow collector loses older events instead of blocking. With no
     * collector at all, an event is simply dropped.
     */
    override val events = MutableSharedFlow<AmaliaVideoEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private var interfaceJob: Job? = null

    private var playerJob: Job? = null
    private var player: AmaliaVideoPlayer? = null

    /**
     * Holds the last state handled by onPlayerState, used only to detect configState changes. It
     * is not cleared by destroyPlayer.
     */
    private var currentPlayerState: AmaliaVideoPlayerState? = null

    private fun cancelHideControls() {
        interfaceJob?.cancel()
    }

    /**
     * Cancels the hide timer and the state collection before releasing the player. When called
     * from inside that collection on a terminal state, the collection stops at its next
     * suspension, so no later states are handled.
     */
    private fun destroyPlayer() {
        interfaceJob?.cancel()
        playerJob?.cancel()
        player?.destroy()
        player = null
    }

    private fun hideControls() {
        cancelHideControls()
        setState(state.copy(isControlsVisible = false))
    }

    private fun onPlayerCompleted(playable: AmaliaVideoPlayable) {
        events.tryEmit(AmaliaVideoEvent.VideoCompleted(playable))
        destroyPlayer()
    }

    private fun onPlayerDestroyed(playable: AmaliaVideoPlayable) {
        events.tryEmit(AmaliaVideoEvent.PlayerDestroyed(playable))
        destroyPlayer()
    }

    private fun onPlayerError(exception: AmaliaException) {
        events.tryEmit(AmaliaVideoEvent.PlayerError(exception))
        destroyPlayer()
    }

    /**
     * The transition checks compare the current state with newState, so they must run before
     * setState. For example, if the old state is playing and the new one is paused, VideoPause is
     * emitted once, and the next identical state emits nothing.
     */
    private fun onPlayerState(player: AmaliaVideoPlayer, playerState: AmaliaVideoPlayerState) {
        val playable = playerState.playable

        playerState.progressOrNull?.let { progress ->
            if (progress is AmaliaProgress.Finite) {
                events.tryEmit(AmaliaVideoEvent.VideoProgress(playable, progress))
            }
        }

        // On the first state currentPlayerState is null, so a non-null configState always differs
        // and yields an initial PlayerConfigChanged.
        if (playerState.configState != currentPlayerState?.configState) {
            events.tryEmit(AmaliaVideoEvent.PlayerConfigChanged(playerState.configState))
        }

        val newState = with(VideoState) { state.update(player, playerState) }

        if (state.isPlaying && newState.isPaused) {
            events.tryEmit(AmaliaVideoEvent.VideoPause(playable))
        } else if (state.isPaused && newState.isPlaying) {
            events.tryEmit(AmaliaVideoEvent.VideoPlay(playable))
        }

        currentPlayerState = playerState
        setState(newState)
    }

    /**
     * Replaces any pending hide, so each call moves the hide to 3000 ms after the latest call.
     * Without a scope the job stays null and controls are not auto-hidden.
     */
    private fun scheduleHideControls() {
        interfaceJob?.cancel()
        interfaceJob = coroutineScope?.launch {
            delay(INTERFACE_HIDE_DELAY)
            hideControls()
        }
    }

    private fun showControls(scheduleHide: Boolean = false) {
        setState(state.copy(isControlsVisible = true))
        if (scheduleHide) {
            scheduleHideControls()
        } else {
            cancelHideControls()
        }
    }

    override fun disableSubtitleTrack() {
        player?.disableSubtitleTrack()
        hideTrackPicker()
    }

    override fun hideTrackPicker() {
        setState(state.copy(trackSheetState = VideoTrackSheetState.Hidden))
    }

    /**
     * Uses reference identity: the player may be attached to another holder, and stop only acts
     * while this exact instance is the active one.
     */
    override fun isControllingPlayer(): Boolean = player?.activeViewHolder === viewHolder

    override fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction) {
        player?.notifyInteraction(interaction)
    }

    override fun notifyPipMode(isInPipMode: Boolean) {
        player?.notifyPipMode(isInPipMode)
    }

    override fun pause() {
        player?.pause()
        showControls()
    }

    override fun play() {
        player?.play()
        hideControls()
    }

    /**
     * Example: a duration of 60000 and a fraction of 0.25 give position 15000. State is updated
     * before the player reports the new position. If progress is null, only the hide timer is
     * cancelled, and controls stay up until seekFinished reschedules it.
     */
    override fun seek(fraction: Float) {
        cancelHideControls()
        state.progress?.let { progress ->
            val newPosition = (progress.duration * fraction).roundToLong()
            setState(state.copy(progress = progress.copy(newPosition)))
            player?.seek(newPosition)
        }
    }

    override fun seekBackward() {
        scheduleHideControls()
        player?.seekBackward()
    }

    override fun seekFinished() {
        scheduleHideControls()
        player?.seekStop()
    }

    override fun seekForward() {
        scheduleHideControls()
        player?.seekForward()
    }

    override fun selectAdaptiveQuality() {
        player?.selectAdaptiveQuality()
        hideTrackPicker()
    }

    override fun selectTrack(track: AmaliaVideoTrack) {
        player?.selectTrack(track)
        hideTrackPicker()
    }

    /**
     * Public but not part of VideoController, and it replaces the whole state without merging.
     */
    fun setState(state: VideoState) {
        stateHolder.value = state
    }

    override fun setVolume(volume: AmaliaPlayerVolume) {
        player?.setVolume(volume)
    }

    /**
     * Cancelling the previous collection ensures only this player's states feed the controller.
     * PlayerBound is emitted last, after state and collection are in place.
     */
    fun setup(coroutineScope: CoroutineScope, playable: AmaliaVideoPlayable, player: AmaliaVideoPlayer) {
        this.coroutineScope = coroutineScope
        this.player = player

        setState(VideoState.from(config, playable))

        playerJob?.cancel()
        playerJob = coroutineScope.launch {
            player.stateFlow.collect { playerState ->
                when (val playback = playerState.playbackState) {
                    is AmaliaVideoPlayerPlaybackState.Content.Error -> onPlayerError(playback.exception)
                    is AmaliaVideoPlayerPlaybackState.Content.Completed -> onPlayerCompleted(playerState.playable)
                    is AmaliaVideoPlayerPlaybackState.Inactive.Released -> onPlayerDestroyed(playerState.playable)
                    else -> onPlayerState(player, playerState)
                }
            }
        }

        scheduleHideControls()

        events.tryEmit(AmaliaVideoEvent.PlayerBound(player))
    }

    override fun showQualityPicker(tracks: List<AmaliaVideoTrack.VideoTrack>) {
        setState(state.copy(trackSheetState = VideoTrackSheetState.Visible.Quality(tracks)))
    }

    override fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack.SubtitleTrack>) {
        setState(state.copy(trackSheetState = VideoTrackSheetState.Visible.Subtitles(tracks)))
    }

    override fun stop() {
        if (isControllingPlayer()) {
            logDebug("VideoPlayer", "$viewHolder in control: stopping")
            player?.stop()
        }
    }

    override fun toggleInterface(autoHide: Boolean) {
        val currentlyVisible = state.isControlsVisible
        when {
            currentlyVisible -> hideControls()
            else -> {
                // While idle, controls are shown without auto-hide, so they stay until toggled
                // again.
                val startAutoHide = autoHide && state.playState !is AmaliaPlayButtonState.Idle
                showControls(startAutoHide)
            }
        }
    }

    override fun togglePlay() {
        // Every state other than Playing, Idle included, leads to play.
        if (state.playState is AmaliaPlayButtonState.Playing) {
            pause()
        } else {
            play()
        }
    }

    override fun toggleVolume() {
        if (state.isMuted) {
            setVolume(AmaliaPlayerVolume.ON)
        } else {
            setVolume(AmaliaPlayerVolume.OFF)
        }
    }

    companion object {
        /**
         * Milliseconds, passed to delay.
         */
        private const val INTERFACE_HIDE_DELAY = 3_000L
    }
}
