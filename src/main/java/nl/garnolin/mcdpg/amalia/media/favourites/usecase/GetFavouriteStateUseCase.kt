package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * Tries to get the state on the favourite.
 *
 * Purpose:
 * - Gets all the favourites from the database.
 * - Checks if the favourite is present in the database.
 * - Converts it as a boolean to be observed by the UI.
 *
 * @property favouriteDao The local database DAO containing the favourites.
 */
internal class GetFavouriteStateUseCase(
    private val favouriteDao: FavouriteDao,
) {
    // True when an entity with the given id is in the list.
    private fun filterFavourite(id: String, entities: List<FavouriteEntity>): Boolean =
        entities.firstOrNull { it.id == id } != null

    /**
     * Emits anew on every change to the favourites of this type. Matching is by id only within
     * that type, so the same id under another type reads as false.
     */
    fun isFavourite(id: String, type: FavouriteType): Flow<Boolean> = favouriteDao
        .getAllByType(type)
        .map { favourites ->
            filterFavourite(id, favourites)
        }
}
