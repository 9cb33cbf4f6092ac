/*
 * Ties the podcast navigator to a screen's lifecycle. While the screen is started, this observer
 * is the navigator's target. A My List request then becomes a NavController navigation that
 * carries a tab-active flag in its arguments.
 */
package app.podcast.navigation

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.pritefen.R

class PodcastTabObserver constructor(
    private val navController: NavController
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        PodcastNavigator.getInstance().registerObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Clears the slot whatever observer holds it, so navigation requests that arrive after
        // onStop are dropped.
        PodcastNavigator.getInstance().unregisterObserver()
    }

    fun navigateTo(destination: Destination) {
        when (destination) {
            is Destination.TabDestination.MyListDestination -> {
                updateTabState(true)
            }
        }
    }

    private fun updateTabState(activeState: Boolean) {
        // Always true from navigateTo, and passed to the destination under this key.
        val bundle = bundleOf("podcasts_tab_active" to activeState)
        navController.navigate(
            R.id.action_navigation_podcasts_to_detailedMyListFragment, bundle
        )
    }

}
