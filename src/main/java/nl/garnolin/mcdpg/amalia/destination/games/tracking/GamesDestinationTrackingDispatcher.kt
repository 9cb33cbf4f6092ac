/*
 * Adapts games destination analytics events to the shared tracking dispatcher by converting each
 * one into an MCDPGTrackingEvent with the same name, its parameters as a string map and the fixed
 * Game.Destination type, then forwarding it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

public class GamesDestinationTrackingDispatcher(
    private val dispatcher: AmaliaTrackingDispatcher
) {

    public fun dispatch(event: GamesDestinationAnalyticsEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * toMap makes a read-only copy of the converted parameters.
     */
    private fun GamesDestinationAnalyticsEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
        MCDPGTrackingEvent(
            name = eventName,
            parameters = parameters.toMutableStringMap().toMap(),
            type = MCDPGTrackingEvent.Type.Game.Destination
        )
}
