package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * The viewing mode the visitor started the video in (fullscreen, picture in picture(pip), sticky or default)
 */
public enum class VideoPlayerPlayerViewingMode(public val value: String) {
    /**
     * Only the value string is sent. Constant order does not matter, so reordering is harmless,
     * but editing a value is not.
     */
    FULLSCREEN("fullscreen"),
    PIP("pip"),
    DEFAULT("default"),
    STICKY("sticky")
}
