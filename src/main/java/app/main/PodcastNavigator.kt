/*
 * Navigates the main activity to a podcast episode or series. The id becomes a route, which is
 * passed as a bundle argument to the podcasts screen, and the podcasts section is opened first
 * when needed.
 */
package app.main

import android.os.Bundle
import com.pritefen.MainActivity
import com.pritefen.NavSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

object PodcastNavigator {

    fun navigateToEpisode(activity: MainActivity, episodeId: String) {
        openRoute(activity, MCDPGPodcastDestinationRoute.getEpisode(episodeId))
    }

    fun navigateToSeries(activity: MainActivity, seriesId: String) {
        openRoute(activity, MCDPGPodcastDestinationRoute.getSeries(seriesId))
    }

    private fun openRoute(activity: MainActivity, route: MCDPGPodcastDestinationRoute) {
        // When the podcasts screen is already current, the section switch is skipped, but navigate
        // still runs with the new route.
        if (activity.navController.currentDestination?.id != R.id.podcasts_world) {
            activity.openSection(NavSection.PODCASTS, HashMap())
        }
        activity.navController.navigate(R.id.podcasts_world, Bundle().apply {
            putParcelable("PODCAST_DESTINATION_ROUTE", route)
        })
    }
}
