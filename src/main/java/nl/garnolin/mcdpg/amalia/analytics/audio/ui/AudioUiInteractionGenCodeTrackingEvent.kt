package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * Represents an audio UI interaction tracking event.
 */
public data class AudioUiInteractionGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any?>
)
