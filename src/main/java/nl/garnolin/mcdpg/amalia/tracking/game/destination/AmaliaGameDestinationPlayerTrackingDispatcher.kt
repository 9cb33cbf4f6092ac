/*
 * Adapts game destination player events to the shared AmaliaTrackingDispatcher by converting each
 * one to an MCDPGTrackingEvent of type Game.Destination and passing it on.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

/**
 * Dispatches [AmaliaGameDestinationPlayerTrackingEvent]
 * based on an underlying [AmaliaTrackingDispatcher].
 */
internal class AmaliaGameDestinationPlayerTrackingDispatcher(
    private val dispatcher: AmaliaTrackingDispatcher
) {
    /**
     * Dispatch the given [event].
     */
    fun dispatch(event: AmaliaGameDestinationPlayerTrackingEvent) {
        // Each call converts and forwards at once.
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
