/*
 * Sends each tracking event to every observer currently in the pool, after optionally logging its
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import android.util.Log

@Suppress("SENSELESS_COMPARISON")
public class AmaliaTrackingDispatcher(private val observerPool: TrackingObserverPool) {

    public fun dispatch(event: MCDPGTrackingEvent) {
        logEvent(event)
        // Iterates a snapshot list, so observers added or removed during delivery don't affect
        // this event.
        observerPool.getObservers().forEach { observer -> observer.onTrackingEvent(event) }
    }

    private fun logEvent(event: MCDPGTrackingEvent) {
        // LOGGING_ENABLED is a constant false, so this block never runs unless that constant
        // changes.
        if (LOGGING_ENABLED) {
            Log.i(LOG_TAG, "-- Dispatching Tracking event --")
            event.parameters.asSequence().forEach { (paramKey, paramValue) ->
                Log.i(LOG_TAG, "  -$paramKey: $paramValue (${paramValue?.javaClass?.simpleName})")
            }
            Log.i(LOG_TAG, "-- Completed --")
        }
    }

    public companion object {
        private const val LOGGING_ENABLED: Boolean = false
        private const val LOG_TAG: String = "TrackingDispatcher"
    }
}
