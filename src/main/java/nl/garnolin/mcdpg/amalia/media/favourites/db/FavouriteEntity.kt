/*
 * Room row for one stored favourite, with the table and column names kept as constants so the DAO
 * queries can reuse them.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

@Entity(tableName = FavouriteEntity.Table.name)
internal data class FavouriteEntity(
    @PrimaryKey
    @ColumnInfo(name = Col.id) val id: String,
    @ColumnInfo(name = Col.title) val title: String,
    @ColumnInfo(name = Col.subtitle) val subtitle: String?,
    @ColumnInfo(name = Col.imageUrl) val imageUrl: String?,
    @ColumnInfo(name = Col.mountpoint, defaultValue = "NULL") val mountpoint: String?,
    @ColumnInfo(name = Col.episodeCount) val episodeCount: Int?,
    @ColumnInfo(name = Col.favouriteType) val favouriteType: FavouriteType
) {
    object Table {
        const val name = "Favourites"
    }

    object Col {
        const val id = "id"
        const val title = "title"
        const val subtitle = "subtitle"
        const val imageUrl = "imageUrl"
        const val mountpoint = "mountpoint"
        const val episodeCount = "episodeCount"
        const val favouriteType = "favouriteType"
    }
}
