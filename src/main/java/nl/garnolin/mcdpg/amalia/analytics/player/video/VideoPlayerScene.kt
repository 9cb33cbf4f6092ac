package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * To identify if this video is played from the car player (car) or not (default).
 */
public enum class VideoPlayerScene(public val value: String) {
    /**
     * The value is sent as the "scene" prop. Any non-car playback reports "default".
     */
    CAR("car"),
    DEFAULT("default")
}
