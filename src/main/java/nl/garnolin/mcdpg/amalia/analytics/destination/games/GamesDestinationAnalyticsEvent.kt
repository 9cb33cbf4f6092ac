/*
 * Pairs an event name with its typed parameters, as built by the factory.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

data class GamesDestinationAnalyticsEvent(
    val eventName: String,
    val parameters: GamesDestinationAnalyticsEventParams,
)
