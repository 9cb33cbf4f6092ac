package nl.garnolin.mcdpg.amalia.player.audio.model

/**
 * Specifies where playback should begin when the player is initialized.
 */
sealed interface AmaliaAudioPlayerStartPosition {
    /**
     * Starts playback from the beginning of the media.
     */
    object Beginning : AmaliaAudioPlayerStartPosition

    /**
     * Resumes playback from the last known position, if available.
     */
    object ResumeFromLastKnown : AmaliaAudioPlayerStartPosition

    /**
     * Resumes playback from a specific position defined in milliseconds.
     *
     * @param millis The position from where playback should resume.
     */
    data class ResumeFrom(val millis: Long) : AmaliaAudioPlayerStartPosition
}
