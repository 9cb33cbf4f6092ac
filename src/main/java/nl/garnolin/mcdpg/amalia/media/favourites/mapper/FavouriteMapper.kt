/*
 * Converts between the public Favourite model and its Room row. The type is stored only in the
 * row: toEntity takes it as an argument and toFavourite drops it, so callers must keep track of
 * the type they queried by.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.mapper

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

internal class FavouriteMapper {

    fun toEntity(favourite: Favourite, favouriteType: FavouriteType): FavouriteEntity =
        FavouriteEntity(
            id = favourite.id,
            title = favourite.title,
            subtitle = favourite.subtitle,
            imageUrl = favourite.imageUrl,
            mountpoint = favourite.mountpoint,
            episodeCount = favourite.episodeCount,
            favouriteType = favouriteType
        )

    /**
     * A round trip through toEntity and back leaves every Favourite field unchanged.
     */
    fun toFavourite(entity: FavouriteEntity): Favourite =
        Favourite(
            id = entity.id,
            title = entity.title,
            subtitle = entity.subtitle,
            imageUrl = entity.imageUrl,
            mountpoint = entity.mountpoint,
            episodeCount = entity.episodeCount
        )
}
