/*
 * Lists, looks up, deletes and writes rows of the bookmarked-id table, with each call a suspend
 * function that Room implements.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity

@Dao
interface PodcastBookmarkCoreDao {
    @Query("SELECT * FROM ${PodcastBookmarkCoreEntity.Table.name}")
    suspend fun getAll(): List<PodcastBookmarkCoreEntity>

    /**
     * Returns null when no row has this mcId. Since mcId is the primary key, at most one row can
     * match.
     */
    @Query("SELECT * FROM ${PodcastBookmarkCoreEntity.Table.name} WHERE ${PodcastBookmarkCoreEntity.Col.mcId} = :id LIMIT 1")
    suspend fun getWithId(id: String): PodcastBookmarkCoreEntity?

    @Query("DELETE FROM ${PodcastBookmarkCoreEntity.Table.name} WHERE ${PodcastBookmarkCoreEntity.Col.mcId} = :mcId")
    suspend fun delete(mcId: String)

    /**
     * A row with the same mcId is replaced, which also overwrites its timestampAdded.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: PodcastBookmarkCoreEntity)
}
