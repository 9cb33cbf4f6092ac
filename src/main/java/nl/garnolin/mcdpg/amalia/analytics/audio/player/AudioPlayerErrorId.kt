package nl.garnolin.mcdpg.amalia.analytics.audio.player

/*
    Known values for the player_error_id parameter
 */
enum class AudioPlayerErrorId(val value: String) {
    /**
     * Sent as player_error_id only by the error event.
     */
    GENERIC("generic"),
    NOT_ALLOWED("not-allowed"),
    UNKNOWN_HOST("unknown-host");
}
