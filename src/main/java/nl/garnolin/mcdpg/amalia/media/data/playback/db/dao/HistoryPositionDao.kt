/*
 * Room accessor that stores and reads one playback position row per item key.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

@Dao
public interface HistoryPositionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun upsert(item: HistoryPositionEntity)

    /**
     * Returns null when no row matches; LIKE makes the ASCII match case-insensitive.
     */
    @Query("SELECT * FROM HistoryItemPosition WHERE itemKey LIKE :key")
    public suspend fun get(key: String): HistoryPositionEntity?
}
