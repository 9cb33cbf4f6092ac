/*
 * Contract for reading a series' favourite status as a flow and toggling it from the previously
 * shown state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

interface PodcastFavouritesViewModel {
    fun isFavourite(seriesId: String): Flow<Boolean>

    fun onToggleFavourite(favourite: Favourite, previousIsFavourite: Boolean)
}
