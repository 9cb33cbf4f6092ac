/*
 * Room accessor for the HistoryItem table that saves entries, lists them newest first and checks
 * whether a key exists.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

@Dao
public interface HistoryDao {

    /**
     * An existing row with the same key is replaced, so every column is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun upsert(item: HistoryEntity)

    @Query("SELECT * FROM HistoryItem ORDER BY lastModified DESC")
    public suspend fun getAll(): List<HistoryEntity>

    /**
     * LIKE matches ASCII case-insensitively and treats % or _ in key as wildcards.
     */
    @Query("SELECT EXISTS(SELECT * FROM HistoryItem WHERE `key` LIKE :key)")
    public suspend fun containsHistoryEntity(key: String): Boolean
}
