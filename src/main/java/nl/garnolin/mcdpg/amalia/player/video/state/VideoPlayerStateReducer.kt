/*
 * Turns the player's current state plus one incoming action into the next state, and never changes
 * the state it is given. reduce is the only entry point: it ignores everything once the player is
 * Released, and otherwise hands each action type to one private handler. Handlers build results
 * with data-class copy and the to... conversion helpers, keeping contentType (ad or video) and
 * configState (speed, volume) next to the playback state. The contentType set by ad events decides
 * whether later player state changes become Ad or Content states, so the order in which ad events
 * and player changes are reduced matters. Progress reaches the playback state only through
 * updateProgress.
 */
package nl.garnolin.mcdpg.amalia.player.video.state

import com.google.ads.interactivemedia.v3.api.AdEvent
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaImaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toAdBuffering
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toAdPaused
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toAdPlaying
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentBuffering
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentPaused
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentPlaying
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentSeeking
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toIdleStopped
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoProgressState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Keeps no state besides the exception mapper, so each result depends only on the arguments passed
 * to reduce.
 */
internal class VideoPlayerStateReducer(
    private val exceptionMapper: VideoPlaybackExceptionMapper
) {

    /**
     * The when below has no else branch, so it must cover every action subtype; a new subtype will
     * not compile until it gets a branch here. playable is only read by the playback speed
     * handler.
     */
    fun reduce(
        playable: AmaliaVideoPlayable,
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction
    ): AmaliaVideoPlayerState {
        // Released is terminal: every later action, including another Release, returns the same
        // instance, so nothing can bring a released player back.
        if (currentState.playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released) {
            log("Ignoring action: $action. Player is already released.")
            return currentState
        }

        return when (action) {
            is AmaliaVideoPlayerStateAction.AdError -> onAdError(currentState)
            is AmaliaVideoPlayerStateAction.AdStateChange -> onAdStateChange(currentState, action)
            is AmaliaVideoPlayerStateAction.SubtitleCuesChanged -> onCuesChanged(currentState, action)
            is AmaliaVideoPlayerStateAction.PlayerError -> onPlayerError(currentState, action)
            is AmaliaVideoPlayerStateAction.PlayerStateChange -> onPlayerStateChange(currentState, action)
            is AmaliaVideoPlayerStateAction.Progress -> onProgress(currentState, action)
            is AmaliaVideoPlayerStateAction.Pause -> onPause(currentState)
            is AmaliaVideoPlayerStateAction.Seek -> onSeek(currentState, action)
            is AmaliaVideoPlayerStateAction.SetVolume -> onSetVolume(currentState, action)
            is AmaliaVideoPlayerStateAction.SetPlaybackSpeed -> onSetPlaybackSpeed(playable, currentState, action)
            is AmaliaVideoPlayerStateAction.Stop -> onStop(currentState)
            is AmaliaVideoPlayerStateAction.Release -> onRelease(currentState)
        }
    }

    /**
     * Whatever playback state was active is replaced by an ad error with no details. contentType
     * goes back to VIDEO so that later player state changes map to Content states.
     */
    private fun onAdError(
        currentState: AmaliaVideoPlayerState
    ): AmaliaVideoPlayerState {
        val playbackState = AmaliaVideoPlayerPlaybackState.Ad.Error(AmaliaImaException())
        return currentState.copy(
            contentType = AmaliaVideoContentType.VIDEO,
            playbackState = playbackState
        )
    }

    private fun onAdStateChange(
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction.AdStateChange
    ): AmaliaVideoPlayerState {
        // STARTED switches to AD, and CONTENT_RESUME_REQUESTED or ALL_ADS_COMPLETED switch back to
        // VIDEO. Every other event type keeps the current content type.
        val contentType = when (action.event.type) {
            AdEvent.AdEventType.STARTED -> AmaliaVideoContentType.AD
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.ALL_ADS_COMPLETED -> AmaliaVideoContentType.VIDEO
            else -> currentState.contentType
        }
        // Only ALL_ADS_COMPLETED touches the playback state. A STARTED event, for example, changes
        // only contentType, and the Ad variant appears once the player next reports buffering or
        // ready.
        val playbackState = when (action.event.type) {
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> AmaliaVideoPlayerPlaybackState.Ad.Completed
            else -> currentState.playbackState
        }
        return currentState.copy(
            contentType = contentType,
            playbackState = playbackState
        )
    }

    private fun onCuesChanged(
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction.SubtitleCuesChanged
    ): AmaliaVideoPlayerState {
        // Only the four content states that carry cues store them. Ad, idle, error and completed
        // states keep their playback state, though copy still yields a new state object.
        val playbackState = when (val playbackState = currentState.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Content.Buffering -> playbackState.toContentBuffering(subtitleCues = action.subtitleCues)
            is AmaliaVideoPlayerPlaybackState.Content.Paused -> playbackState.toContentPaused(subtitleCues = action.subtitleCues)
            is AmaliaVideoPlayerPlaybackState.Content.Playing -> playbackState.toContentPlaying(subtitleCues = action.subtitleCues)
            is AmaliaVideoPlayerPlaybackState.Content.Seeking -> playbackState.toContentSeeking(subtitleCues = action.subtitleCues)
            else -> playbackState
        }
        return currentState.copy(playbackState = playbackState)
    }

    private fun onPause(
        currentState: AmaliaVideoPlayerState
    ): AmaliaVideoPlayerState {
        // Only states that are actively buffering or playing become paused. Paused, seeking,
        // error, idle and any other state leave through the early return, which gives back the
        // same currentState instance.
        val playbackState = when (val playbackState = currentState.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Ad.Buffering,
            is AmaliaVideoPlayerPlaybackState.Ad.Playing ->
                playbackState.toAdPaused()
            is AmaliaVideoPlayerPlaybackState.Content.Buffering,
            is AmaliaVideoPlayerPlaybackState.Content.Playing ->
                playbackState.toContentPaused()
            else -> return currentState
        }
        return currentState.copy(playbackState = playbackState)
    }

    private fun onPlayerError(
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction.PlayerError
    ): AmaliaVideoPlayerState {
        // Any player error becomes Content.Error, even while an ad is showing, and contentType is
        // left as it was.
        return currentState.copy(
            playbackState = AmaliaVideoPlayerPlaybackState.Content.Error(exceptionMapper.mapToAmaliaException(action.exception))
        )
    }

    private fun onPlayerStateChange(
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction.PlayerStateChange
    ): AmaliaVideoPlayerState {
        val playbackState = currentState.playbackState
        // contentType, not the playback state, picks the Ad or Content variant for each branch
        // below.
        val isAdPlaying = currentState.contentType == AmaliaVideoContentType.AD
        val newPlaybackState = when {
            // idle
            action.state == 1 -> playbackState.toIdleStopped()

            // buffering
            action.state == 2 -> {
                when {
                    isAdPlaying -> playbackState.toAdBuffering()
                    else -> playbackState.toContentBuffering()
                }
            }

            // ended
            action.state == 4 -> {
                when {
                    // Ended produces a fresh Completed object, so progress and cues from the
                    // previous state are not carried over.
                    isAdPlaying -> AmaliaVideoPlayerPlaybackState.Ad.Completed
                    else -> AmaliaVideoPlayerPlaybackState.Content.Completed
                }
            }

            // ready
            action.state == 3 && action.isPlaying -> {
                // Ready splits on isPlaying. For example, state 3 with isPlaying true during an ad
                // gives toAdPlaying, and with isPlaying false it gives toAdPaused.
                when {
                    isAdPlaying -> playbackState.toAdPlaying()
                    else -> playbackState.toContentPlaying()
                }
            }

            action.state == 3 && !action.isPlaying -> {
                when {
                    isAdPlaying -> playbackState.toAdPaused()
                    else -> playbackState.toContentPaused()
                }
            }

            else -> {
                // Codes outside 1 to 4 are logged and produce null, which the check after this
                // when turns into returning currentState unchanged.
                log("Unexpected state received: ${action.state} (isPlaying: ${action.isPlaying})")
                null
            }
        }
        if (newPlaybackState == null) return currentState
        return currentState.copy(playbackState = newPlaybackState)
    }

    private fun onProgress(
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction.Progress
    ): AmaliaVideoPlayerState {
        // Live wins over every other check. Otherwise a negative position or a duration of 0 or
        // less gives Unknown: position 5000 with duration 0 is Unknown. Position 5000 with
        // duration 60000 and bufferedFraction 1.2f gives Finite with bufferedFraction 0. A NaN
        // fraction also fails the range test and becomes 0.
        val amaliaProgress = when {
            action.isLive -> AmaliaProgress.Infinite
            action.position < 0L || action.duration <= 0L -> AmaliaProgress.Unknown
            else -> when {
                // A buffered fraction outside 0..1 is treated as nothing buffered.
                action.bufferedFraction !in 0.0f..1.0f -> AmaliaProgress.Finite(
                    position = action.position,
                    duration = action.duration,
                    bufferedFraction = 0.0f
                )

                else -> AmaliaProgress.Finite(
                    position = action.position,
                    duration = action.duration,
                    bufferedFraction = action.bufferedFraction
                )
            }
        }
        // Whether this progress is stored depends on the current playback state; see
        // updateProgress.
        return updateProgress(currentState, amaliaProgress)
    }

    private fun onRelease(
        currentState: AmaliaVideoPlayerState
    ): AmaliaVideoPlayerState {
        // Applies from any state. After this, the guard in reduce drops every later action.
        return currentState.copy(
            playbackState = AmaliaVideoPlayerPlaybackState.Inactive.Released
        )
    }

    private fun onSeek(
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction.Seek
    ): AmaliaVideoPlayerState {
        val playbackState = currentState.playbackState
        // Seeking needs a state that carries progress and a position of 0 or more; anything else
        // returns currentState untouched.
        if (playbackState !is AmaliaProgressState || action.position < 0L) return currentState
        val updatedAmaliaProgress = when (val amaliaProgress = playbackState.progress) {
            is AmaliaProgress.Finite -> amaliaProgress.copy(position = action.position)
            AmaliaProgress.Infinite -> amaliaProgress
            AmaliaProgress.Unknown -> amaliaProgress
        }
        return currentState.copy(playbackState = playbackState.toContentSeeking(updatedAmaliaProgress))
    }

    private fun onSetPlaybackSpeed(
        playable: AmaliaVideoPlayable,
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction.SetPlaybackSpeed
    ): AmaliaVideoPlayerState {
        // A playable marked currently live keeps its speed. Null metaData, or an isCurrentlyLive
        // that is null or false, lets the new speed through.
        if (playable.metaData?.isCurrentlyLive == true) return currentState
        return currentState.copy(
            configState = currentState.configState.copy(speed = action.speed)
        )
    }

    private fun onSetVolume(
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction.SetVolume
    ): AmaliaVideoPlayerState {
        // The volume is stored exactly as given; this handler only records it in configState.
        return currentState.copy(
            configState = currentState.configState.copy(volume = action.volume)
        )
    }

    private fun onStop(
        currentState: AmaliaVideoPlayerState
    ): AmaliaVideoPlayerState {
        // Only Ad and Content states can be stopped. Inactive states, such as an already stopped
        // player, return currentState unchanged.
        val playbackState = when (val playbackState = currentState.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Ad, is AmaliaVideoPlayerPlaybackState.Content -> {
                playbackState.toIdleStopped()
            }

            else -> return currentState
        }
        return currentState.copy(playbackState = playbackState)
    }

    private fun updateProgress(
        currentState: AmaliaVideoPlayerState,
        amaliaProgress: AmaliaProgress
    ): AmaliaVideoPlayerState {
        val playbackState = when (val playbackState = currentState.playbackState) {
            // Playback states that do not implement AmaliaVideoProgressState drop the progress and
            // return the same currentState.
            !is AmaliaVideoProgressState -> return currentState
            else -> when (playbackState) {
                is AmaliaVideoPlayerPlaybackState.Ad.Buffering -> playbackState.copy(amaliaProgress)
                is AmaliaVideoPlayerPlaybackState.Ad.Paused -> playbackState.copy(amaliaProgress)
                is AmaliaVideoPlayerPlaybackState.Ad.Playing -> playbackState.copy(amaliaProgress)
                is AmaliaVideoPlayerPlaybackState.Content.Buffering -> playbackState.copy(progress = amaliaProgress)
                is AmaliaVideoPlayerPlaybackState.Content.Paused -> playbackState.copy(progress = amaliaProgress)
                is AmaliaVideoPlayerPlaybackState.Content.Playing -> playbackState.copy(progress = amaliaProgress)
                // Seeking keeps its own progress
                is AmaliaVideoPlayerPlaybackState.Content.Seeking -> playbackState
                is AmaliaVideoPlayerPlaybackState.Inactive.Stopped -> playbackState.copy(amaliaProgress)
            }
        }
        return currentState.copy(playbackState = playbackState)
    }
}
