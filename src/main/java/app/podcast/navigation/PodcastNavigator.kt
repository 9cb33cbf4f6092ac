/*
 * Process-wide navigator that the podcast module calls. It forwards openMyList to whichever
 * PodcastTabObserver is registered, and does nothing when none is.
 */
package app.podcast.navigation

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestinationNavigator

class PodcastNavigator : MCDPGPodcastDestinationNavigator {

    /**
     * Single slot: a new registration replaces the previous observer.
     */
    private var observer: PodcastTabObserver? = null

    fun registerObserver(observer: PodcastTabObserver) {
        this.observer = observer
    }

    fun unregisterObserver() {
        this.observer = null
    }

    override fun openMyList() {
        observer?.navigateTo(Destination.TabDestination.MyListDestination)
    }

    companion object {
        @Volatile
        private var instance: PodcastNavigator? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists.
         */
        fun getInstance(): PodcastNavigator =
            instance ?: synchronized(this) {
                instance ?: PodcastNavigator().also { instance = it }
            }
    }
}
