/*
 * Logs Media3 player callbacks, and subclasses decide through shouldLog whether anything is
 * written. Each overridden callback builds a message from its arguments and passes it to logEvent,
 * which checks shouldLog on every event before calling log. All of them except
 * onPositionDiscontinuity first call the Player.Listener default. The playback state is shown by
 * name through getStateName. Errors are handed to log as a throwable rather than put into the
 * message text.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize

import androidx.media3.common.text.CueGroup

import androidx.media3.common.PlaybackException

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Abstract class to log all events triggered by the concrete Player.
 */
internal abstract class AudioLoggingMedia3PlayerListener : Player.Listener {

    /**
     * Called on every event and never cached, so the value it returns decides each log call
     * separately.
     */
    abstract fun shouldLog(): Boolean

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        logEvent("onIsPlayingChanged: $isPlaying")
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        logEvent("onMediaItemTransition: $mediaItem, $reason")
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        logEvent("onMediaMetadataChanged: $mediaMetadata")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        logEvent("onPlaybackParametersChanged: $playbackParameters")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Shows the state as a name from getStateName; an unknown state value prints as "null" in
        // the template.
        logEvent("onPlaybackStateChanged: ${getStateName(playbackState)}")
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        logEvent("onPlayerError", error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        // Media3 calls this with null when the player error is cleared, so the logged throwable
        // may be null.
        logEvent("onPlayerErrorChanged", error)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(parameters)
        logEvent("onTrackSelectionParametersChanged: $parameters")
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        logEvent("onTracksChanged: $tracks")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        logEvent("onVideoSizeChanged: $videoSize")
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        logEvent("onVolumeChanged: $volume")
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
        logEvent("onCues: $cueGroup")
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Logs only the millisecond positions of the two PositionInfo objects and the reason code,
        // not the objects themselves.
        logEvent("onPositionDiscontinuity: ${oldPosition.positionMs}, ${newPosition.positionMs}, $reason")
    }

    /**
     * The single gate for this class's logging: when shouldLog is false the message is built by
     * the caller but never written.
     */
    private fun logEvent(message: String, throwable: Throwable? = null) {
        if (shouldLog()) {
            log(msg = message, throwable = throwable)
        }
    }

    /**
     * Maps the four Player.STATE_* constants to names, so Player.STATE_READY gives "STATE_READY";
     * any other value gives null.
     */
    private fun getStateName(state: Int): String? {
        return when (state) {
            Player.STATE_IDLE -> "STATE_IDLE"
            Player.STATE_READY -> "STATE_READY"
            Player.STATE_BUFFERING -> "STATE_BUFFERING"
            Player.STATE_ENDED -> "STATE_ENDED"
            else -> null
        }
    }
}
