/*
 * Lists the inputs that drive the audio state machine: player events (errors, state changes,
 * progress) and requests (seek, stop, pause, volume, speed, release).
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * Everything that can change an [AmaliaAudioPlayerState]; reduced by the state reducer.
 */
public sealed interface AmaliaAudioPlayerStateAction {

    /**
     * Holds the raw Media3 PlaybackException, whereas the playback Error state holds an
     * AmaliaException.
     */
    public data class Error(val exception: PlaybackException) : AmaliaAudioPlayerStateAction

    /**
     * [state] is one of the Player.STATE_* values.
     */
    public data class PlayerStateChange(
        val state: Int,
        val isPlaying: Boolean,
        val playWhenReady: Boolean,
    ) : AmaliaAudioPlayerStateAction

    public data class Seek(val position: Long) : AmaliaAudioPlayerStateAction

    /**
     * A sample of the player's position and duration, with the buffered fraction and the live flag
     * alongside.
     */
    public data class Progress(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float,
        val isLive: Boolean,
    ) : AmaliaAudioPlayerStateAction

    /**
     * Stop and Release are separate actions, matching the separate Stopped and Released states.
     */
    public data object Stop : AmaliaAudioPlayerStateAction

    public data object Pause : AmaliaAudioPlayerStateAction

    public data class SetVolume(val volume: AmaliaPlayerVolume) : AmaliaAudioPlayerStateAction

    public data class SetPlaybackSpeed(val speed: AmaliaPlayerSpeed) : AmaliaAudioPlayerStateAction

    public data object Release : AmaliaAudioPlayerStateAction
}
