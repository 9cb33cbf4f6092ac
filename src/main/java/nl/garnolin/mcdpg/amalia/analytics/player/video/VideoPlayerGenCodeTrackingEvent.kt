package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * The event name and its flat parameter map. Values are non-null.
 */
data class VideoPlayerGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any>,
)
