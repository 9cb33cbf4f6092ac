package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

/**
 * Get a list of all favourite entries
 *
 * Purpose:
 * - Gets all locally stored favourites from the local database.
 * - Converts the DB entries to api entries.
 * - Normalizes the entity to the [Favourite] data type.
 *
 * @property favouriteDao The local database DAO containing the favourites.
 * @property favouriteMapper Used to map [FavouriteEntity] to the API's [Favourite] type.
 */
internal class GetFavouritesUseCase(
    private val favouriteDao: FavouriteDao,
    private val favouriteMapper: FavouriteMapper,
) {
    /**
     * Maps each entity one to one, keeping the order the DAO returns; an empty list maps to an
     * empty list.
     */
    private fun mapFavourites(entities: List<FavouriteEntity>): List<Favourite> =
        entities.map(favouriteMapper::toFavourite)

    /**
     * Re-emits the full mapped list whenever the stored favourites of this type change, so
     * observers always get a complete snapshot rather than single changes.
     */
    operator fun invoke(type: FavouriteType): Flow<List<Favourite>> = favouriteDao
        .getAllByType(type)
        .map { favourites -> mapFavourites(favourites) }
}
