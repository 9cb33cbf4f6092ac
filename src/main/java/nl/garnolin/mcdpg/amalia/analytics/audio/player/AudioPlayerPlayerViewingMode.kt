package nl.garnolin.mcdpg.amalia.analytics.audio.player

/*
    Known values for the player_viewing_mode parameter
 */
enum class AudioPlayerPlayerViewingMode(val value: String) {
    /**
     * Sent as player_viewing_mode via the common model.
     */
    FULLSCREEN("fullscreen"),
    STICKY("sticky");
}
