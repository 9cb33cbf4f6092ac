package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Enum class containing the possible values for the content_type param.
 */
public enum class VideoPlayerPlayerContentType(public val value: String) {
    /**
     * The value strings are what get sent, so renaming them changes the tracked data.
     */
    AUDIO("audio"),
    VIDEO("video")
}
