package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto

/**
 * Tries to save a favourite to the local database.
 *
 * Purpose:
 * - Converts the [Favourite] to a [FavouriteEntity].
 * - Insert the entity into local database.
 * - Sends a favourite event to the API to track the user operation.
 *
 * @property favouritesApi Api required to track the user operation.
 * @property favouriteDao The local database DAO the favourite is stored in.
 * @property favouriteMapper Required to map the given [Favourite] to a database entity.
 */
internal class SaveFavouriteUseCase(
    private val favouritesApi: FavouritesApi,
    private val favouriteDao: FavouriteDao,
    private val favouriteMapper: FavouriteMapper,
) {
    suspend operator fun invoke(favourite: Favourite, type: FavouriteType) {
        val entity = favouriteMapper.toEntity(favourite = favourite, favouriteType = type)
        // Upsert means saving an already stored favourite replaces it instead of failing, so
        // calling this twice is harmless for the database.
        favouriteDao.upsert(entity)
        // The event is only sent after the upsert returns; if the API call throws, the favourite
        // stays saved locally and the caller sees the error.
        val dto = FavouriteEventDto.favourite(favourite.id)
        favouritesApi.trackFavourite(dto)
    }
}
