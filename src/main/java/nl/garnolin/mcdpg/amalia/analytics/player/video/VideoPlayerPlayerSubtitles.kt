package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Subtitles enabled or disabled. Tells if subtitles are being used and in which language
 */
public enum class VideoPlayerPlayerSubtitles(public val value: String) {
    /**
     * The language values are capitalised but "off" is lowercase. Consumers must match the exact
     * case.
     */
    DUTCH("Dutch"),
    ENGLISH("English"),
    OFF("off")
}
