/*
 * Pairs an event name with the parameter map built for it.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.player

data class AudioPlayerGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any>
)
