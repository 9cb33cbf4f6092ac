/*
 * Parcelable destinations in the podcast flow: a home screen with an optional section, an episode
 * chosen by id, and a detail screen chosen by id.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MCDPGPodcastDestinationNavigationDestination : Parcelable {

    @Parcelize
    data class Home(
        val section: Section = Section.None,
    ) : MCDPGPodcastDestinationNavigationDestination() {
        /**
         * None is the default section for Home.
         */
        enum class Section {
            None,
            FavoriteSeries,
        }
    }

    @Parcelize
    data class Episode(
        val episodeId: String,
    ) : MCDPGPodcastDestinationNavigationDestination()

    @Parcelize
    data class Detail(
        val id: String,
    ) : MCDPGPodcastDestinationNavigationDestination()
}
