package nl.garnolin.mcdpg.amalia.player.audio.player

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * Amalia audio player for playing any type of Amalia audio.
 *
 * The audioplayer is connected to the Amalia session via the [androidx.media3.session.MediaController].
 * Each audioplayer encloses a single Amalia playable item.
 *
 * Changes in the player state are emitted using the [AmaliaAudioPlayerState] type via [stateFlow].
 */
public interface AmaliaAudioPlayer {
    /**
     * Playable enclosed by the audio player.
     */
    public val playable: AmaliaAudioPlayable

    /**
     * Current state of the audio player.
     */
    public val state: AmaliaAudioPlayerState

    /**
     * Flow emitting changes to the [state] of the audio player.
     */
    public val stateFlow: Flow<AmaliaAudioPlayerState>

    /**
     * Pauses the playback.
     */
    public fun pause()

    /**
     * Start playing the audio enclosed with the audio player.
     *
     * @param startPosition Position to start playback at
     */
    public fun play(startPosition: AmaliaAudioPlayerStartPosition)

    /**
     * Moves playback to the given position.
     *
     * @param positionMillis Position in milliseconds
     */
    public fun seek(positionMillis: Long)

    /**
     * Sets a new playback speed.
     *
     * @param speed New playback speed
     */
    public fun setPlaybackSpeed(speed: AmaliaPlayerSpeed)

    /**
     * Sets the volume.
     *
     * @param volume New volume
     */
    public fun setVolume(volume: Float)

    /**
     * Stops the playback.
     */
    public fun stop()

    /**
     * Disposes the player.
     */
    public fun dispose()
}
