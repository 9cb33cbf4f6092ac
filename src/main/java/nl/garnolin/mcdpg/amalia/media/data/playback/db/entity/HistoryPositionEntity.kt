/*
 * Room entity storing playback progress for one item, keyed by itemKey; no foreign key links it to
 * the history table.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = HistoryPositionEntity.Table.name)
public data class HistoryPositionEntity(
    @PrimaryKey @ColumnInfo(name = Col.itemKey) val itemKey: String,
    @ColumnInfo(name = Col.isCompleted) val hasBeenCompleted: Boolean,
    @ColumnInfo(name = Col.currentProgressMillis) val currentProgressMillis: Long,
    @ColumnInfo(name = Col.totalDurationMillis) val totalDurationMillis: Long
) {

    public object Col {
        const val itemKey: String = "itemKey"
        /**
         * The hasBeenCompleted property is stored under this isCompleted column name.
         */
        const val isCompleted: String = "isCompleted"
        const val currentProgressMillis: String = "currentProgressMillis"
        const val totalDurationMillis: String = "totalDurationMillis"
    }

    public object Table {
        /**
         * Must match the table named in HistoryPositionDao's literal query.
         */
        const val name: String = "HistoryItemPosition"
    }
}
