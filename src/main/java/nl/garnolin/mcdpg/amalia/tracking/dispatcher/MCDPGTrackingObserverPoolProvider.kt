/*
 * Lets callers add and remove tracking observers; getInstance resolves the implementation from the
 * Amalia Koin context.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

public interface MCDPGTrackingObserverPoolProvider {
    public fun addObserver(observer: MCDPGTrackingObserver)
    public fun removeObserver(observer: MCDPGTrackingObserver): Boolean

    public companion object {
        public fun getInstance(): MCDPGTrackingObserverPoolProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    }
}
