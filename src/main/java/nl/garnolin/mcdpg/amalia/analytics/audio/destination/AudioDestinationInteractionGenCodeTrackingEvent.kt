/*
 * Holds one podcast destination analytics event: its name and its parameter map.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.destination

data class AudioDestinationInteractionGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any>
)
