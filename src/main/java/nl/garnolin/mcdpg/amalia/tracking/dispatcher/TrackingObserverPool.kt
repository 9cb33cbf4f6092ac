/*
 * Keeps observers in a thread-safe copy-on-write list and hands out snapshots of it.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import java.util.concurrent.CopyOnWriteArrayList

public class TrackingObserverPool() : MCDPGTrackingObserverPoolProvider {
    private val observerPool: CopyOnWriteArrayList<MCDPGTrackingObserver> by lazy { CopyOnWriteArrayList() }

    /**
     * Adding an observer twice stores it twice, so it gets each event twice; one remove drops one
     * copy.
     */
    override fun addObserver(observer: MCDPGTrackingObserver) {
        observerPool.add(observer)
    }

    public fun getObservers(): List<MCDPGTrackingObserver> = observerPool.toList()

    override fun removeObserver(observer: MCDPGTrackingObserver): Boolean = observerPool.remove(observer)
}
