/*
 * Holds one car analytics event: its name and its parameter map.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.car

data class AudioCarInteractionGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any>
)
