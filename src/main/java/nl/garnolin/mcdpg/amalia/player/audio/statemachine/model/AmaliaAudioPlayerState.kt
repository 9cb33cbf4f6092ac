package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

/**
 * State of one audio playable: its playback state and the player settings (volume, speed).
 */
public data class AmaliaAudioPlayerState(
    val mediaId: String,
    val playbackState: AmaliaAudioPlayerPlaybackState,
    val playerConfigState: AmaliaAudioPlayerConfigState,
)
