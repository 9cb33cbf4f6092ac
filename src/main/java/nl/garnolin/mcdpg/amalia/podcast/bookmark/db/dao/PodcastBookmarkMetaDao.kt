/*
 * Looks up and writes cached episode metadata keyed by mcId. The interface has no delete or list
 * query.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

@Dao
interface PodcastBookmarkMetaDao {
    /**
     * Returns null when nothing is cached for this id.
     */
    @Query("SELECT * FROM ${PodcastBookmarkMetaEntity.Table.name} WHERE ${PodcastBookmarkMetaEntity.Col.mcId} = :id LIMIT 1")
    suspend fun getWithId(id: String): PodcastBookmarkMetaEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: PodcastBookmarkMetaEntity)
}
