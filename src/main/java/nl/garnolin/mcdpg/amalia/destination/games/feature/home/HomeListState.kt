/*
 * Models the loading state of each explore section on the games home page as its own sealed
 * hierarchy. Each section moves between Loading and Ready on its own, and a when over one
 * section's type stays exhaustive.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

sealed interface HomeListState {

    sealed interface Explore : HomeListState {

        sealed interface RecentlyPlayed : Explore {
            /**
             * Unlike the other sections' Loading objects, this one carries a count.
             */
            data class Loading(val count: Int) : RecentlyPlayed
            data class Ready(val items: ImmutableList<RecentlyPlayedOptionItem>) : RecentlyPlayed
            /**
             * Idle is a third state that only RecentlyPlayed has, separate from both Loading and
             * Ready.
             */
            object Idle : RecentlyPlayed
        }

        sealed interface Playlists : Explore {
            object Loading : Playlists
            /**
             * Playlists and Featured both hold GameList items but are separate types, so one
             * section's state cannot be passed where the other's is expected.
             */
            data class Ready(val items: ImmutableList<GameList>) : Playlists
        }

        sealed interface Featured : Explore {
            object Loading : Featured
            data class Ready(val items: ImmutableList<GameList>) : Featured
        }

        sealed interface Bundles : Explore {
            object Loading : Bundles
            data class Ready(val items: ImmutableList<GameBundle>) : Bundles
        }

        sealed interface News : Explore {
            object Loading : News
            data class Ready(val items: ImmutableList<NewsItem>) : News
        }
    }
}
