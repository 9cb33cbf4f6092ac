package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

/**
 * Dispatcher for [AmaliaLegacyGameTrackingEvent]'s.
 *
 * @constructor Create a new instance
 * @param dispatcher Generic tracking dispatcher
 */
public class AmaliaLegacyGameTrackingDispatcher(
    private val dispatcher: AmaliaTrackingDispatcher
) {
    /**
     * Dispatch the [event].
     *
     * @param event the event
     */
    public fun dispatch(event: AmaliaLegacyGameTrackingEvent) {
        // The legacy event is converted to the generic tracking event first, so it is delivered
        // through the same dispatcher as every other tracking event.
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
