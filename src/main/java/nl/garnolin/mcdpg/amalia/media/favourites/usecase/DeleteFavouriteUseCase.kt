package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto

/**
 * Deletes an existing favourite by [id].
 *
 * Purpose:
 * - This removes the favourite from the local database
 * - An event is send to the Amalia API to indicate the user is operating their favourite list.
 *
 * @property favouritesApi Api required to track the user operation.
 * @property favouriteDao The local database DAO the favourite is deleted from.
 */
internal class DeleteFavouriteUseCase(
    private val favouritesApi: FavouritesApi,
    private val favouriteDao: FavouriteDao
) {
    /**
     * The local delete runs before the tracking call, so a failing API call still leaves the
     * favourite removed locally. The event carries only the id, not the type.
     */
    suspend operator fun invoke(id: String, type: FavouriteType) {
        favouriteDao.delete(id, type)
        favouritesApi.trackFavourite(FavouriteEventDto.unfavourite(id))
    }
}
