/*
 * Bundles favourite callbacks as plain functions so UI code needs no view model.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

data class FavouritesParameters(
    val isFavourite: (String) -> Flow<Boolean>,
    val onFavouriteClick: (Favourite) -> Unit,
    val onToggleFavourite: (Favourite, Boolean) -> Unit
) {
    companion object {
        /**
         * EMPTY reports every series as not favourite and ignores clicks and toggles.
         */
        val EMPTY: FavouritesParameters = FavouritesParameters(
            isFavourite = { _ -> flowOf(false) },
            onFavouriteClick = { _ -> },
            onToggleFavourite = { _, _ -> }
        )
    }
}
