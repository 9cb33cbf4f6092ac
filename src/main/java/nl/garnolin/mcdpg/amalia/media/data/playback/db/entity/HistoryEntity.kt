/*
 * Room entity for one history row, keyed by key, with display fields and a lastModified value used
 * to order listings; Col and Table hold the column and table names.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = HistoryEntity.Table.name)
public data class HistoryEntity(
    @PrimaryKey @ColumnInfo(name = Col.key) val key: String,
    @ColumnInfo(name = Col.mediaId) val mediaId: String,
    @ColumnInfo(name = Col.sourceType) val sourceType: String,
    @ColumnInfo(name = Col.title) val title: String,
    @ColumnInfo(name = Col.subtitle) val subtitle: String,
    @ColumnInfo(name = Col.poster) val poster: String,
    @ColumnInfo(name = Col.lastModified) val lastModified: Long,
    @ColumnInfo(name = Col.isPremium) val isPremium: Boolean
) {

    /**
     * The DAO queries spell these names as literal SQL, so changing a value here also means
     * updating those queries.
     */
    public object Col {
        const val key: String = "key"
        const val mediaId: String = "mediaId"
        const val sourceType: String = "sourceType"
        /**
         * getAll sorts descending on this column.
         */
        const val lastModified: String = "lastModified"
        const val title: String = "title"
        const val subtitle: String = "subtitle"
        const val poster: String = "poster"
        const val isPremium: String = "isPremium"
    }

    public object Table {
        const val name: String = "HistoryItem"
    }
}
