package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * This prop informs if the video started automatically or manually. Using the types: autoplay, clicktoplay, autoplaynext, clicktoautoplaynext
 */
public enum class VideoPlayerPlayerStartingMethod(public val value: String) {
    /**
     * The value strings, not the constant names, are what reach the event. Changing a value
     * changes the recorded data.
     */
    AUTOPLAY("autoplay"),
    AUTOPLAYNEXT("autoplaynext"),
    CLICKTOAUTOPLAYNEXT("clicktoautoplaynext"),
    CLICKTOPLAY("clicktoplay")
}
