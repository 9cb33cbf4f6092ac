/*
 * Carries an event name and its flat map of non-null parameter values.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

public data class GamesPlatformGenCodeTrackingEvent(
    val name: String,
    val params: Map<String, Any>,
)
