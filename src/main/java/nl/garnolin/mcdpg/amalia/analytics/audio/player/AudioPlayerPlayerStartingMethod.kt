package nl.garnolin.mcdpg.amalia.analytics.audio.player

/*
    Known values for the player_starting_method parameter
 */
enum class AudioPlayerPlayerStartingMethod(val value: String) {
    /**
     * Values are lowercase without separators, unlike the hyphenated playback modes.
     */
    AUTOPLAYNEXT("autoplaynext"),
    CLICKTOPLAY("clicktoplay");
}
