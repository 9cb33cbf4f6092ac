package app.analytics2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserverPoolProvider

/**
 * Bridges the player library's tracking events into Analytics2, registered in the shared observer
 * pool for as long as its lifecycle owner exists.
 */
class AmaliaTrackingObserver : MCDPGTrackingObserver, DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        MCDPGTrackingObserverPoolProvider.getInstance().addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing on destroy keeps the pool from holding this observer, and forwarding events,
        // after the owner is gone.
        MCDPGTrackingObserverPoolProvider.getInstance().removeObserver(this)
    }

    override fun onTrackingEvent(event: MCDPGTrackingEvent) {
        /**
         * This method is called when a tracking event is received from Amalia.
         * It forwards the event to the app's analytics.
         *
         * @param event The tracking event received from Amalia.
         */
        Analytics2.logEvent(event.name, HashMap(event.parameters))
    }
}
