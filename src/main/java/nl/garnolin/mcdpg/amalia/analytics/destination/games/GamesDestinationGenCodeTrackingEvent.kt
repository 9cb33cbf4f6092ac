package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Structure definition for the Games destination tracking event
 *
 * @property name Name of the event
 * @property params Properties of the event
 */
internal data class GamesDestinationGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any>
)
