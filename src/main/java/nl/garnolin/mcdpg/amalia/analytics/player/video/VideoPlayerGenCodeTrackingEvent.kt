package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * The event name and its flat parameter map. Values are non-null.
 */
data class VideoPlayerGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any>,
) {
    companion object {
        /**
         * Builds the event from a map that may hold nulls; null values are left out.
         */
        operator fun invoke(eventName: String, paramsMap: Map<String, Any?>): VideoPlayerGenCodeTrackingEvent =
            VideoPlayerGenCodeTrackingEvent(eventName, paramsMap.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
    }
}
