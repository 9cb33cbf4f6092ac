/*
 * An event name paired with the parameter map the factories build for it.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

data class VideoDestinationGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any>
)
