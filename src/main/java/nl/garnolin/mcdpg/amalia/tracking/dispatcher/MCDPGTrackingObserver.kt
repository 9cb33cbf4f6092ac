/*
 * Receives each dispatched event; a lambda can implement it.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

public fun interface MCDPGTrackingObserver {
    public fun onTrackingEvent(event: MCDPGTrackingEvent)
}
