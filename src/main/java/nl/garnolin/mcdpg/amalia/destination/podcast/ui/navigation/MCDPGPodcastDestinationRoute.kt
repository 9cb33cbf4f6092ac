/*
 * Holds a parcelable back stack of podcast destinations, with the first entry at the bottom. The
 * companion factories build the stacks for each entry point. Home is always the first entry, so
 * going back from an episode or detail lands on the home screen. Since it is Parcelable, the stack
 * can be stored in a Bundle or Intent.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCDPGPodcastDestinationRoute(
    val backstack: List<MCDPGPodcastDestinationNavigationDestination>,
) : Parcelable {

    companion object {

        /**
         * Gives a one-entry stack holding just Home with the given section, which defaults to
         * None.
         */
        fun getHome(
            section: MCDPGPodcastDestinationNavigationDestination.Home.Section = MCDPGPodcastDestinationNavigationDestination.Home.Section.None,
        ): MCDPGPodcastDestinationRoute {
            return MCDPGPodcastDestinationRoute(listOf(MCDPGPodcastDestinationNavigationDestination.Home(section)))
        }

        /**
         * Gives a two-entry stack: Home with the default section, then the episode on top.
         */
        fun getEpisode(
            episodeId: String,
        ): MCDPGPodcastDestinationRoute {
            return MCDPGPodcastDestinationRoute(listOf(
                MCDPGPodcastDestinationNavigationDestination.Home(),
                MCDPGPodcastDestinationNavigationDestination.Episode(episodeId),
            ))
        }

        /**
         * The series id is stored as the id of a Detail destination placed above a default Home.
         */
        fun getSeries(
            seriesId: String,
        ): MCDPGPodcastDestinationRoute {
            return MCDPGPodcastDestinationRoute(listOf(
                MCDPGPodcastDestinationNavigationDestination.Home(),
                MCDPGPodcastDestinationNavigationDestination.Detail(seriesId),
            ))
        }
    }
}
