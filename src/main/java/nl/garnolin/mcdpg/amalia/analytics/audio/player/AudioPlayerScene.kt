package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * Scene in which the audio player is used.
 */
enum class AudioPlayerScene(
    /** Value used in tracking parameters. */
    val value: String
) {
    /** In-car playback. */
    CAR("car"),

    /** Default player. */
    DEFAULT("default")
}
