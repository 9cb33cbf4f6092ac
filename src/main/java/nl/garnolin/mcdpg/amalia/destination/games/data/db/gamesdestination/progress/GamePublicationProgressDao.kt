/*
 * Room access for stored progress rows: inserting a row and observing the newest row among given
 * publications.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
internal interface GamePublicationProgressDao {

    @Insert
    suspend fun insert(entity: GamePublicationProgressEntity)

    /**
     * DESC with LIMIT 1 yields at most one entity across all IDs, the newest by createdAt; an
     * empty list if none match.
     */
    @Query("SELECT * FROM `${GamePublicationProgressEntity.Table.name}` WHERE `${GamePublicationProgressEntity.Col.gamePublicationId}` IN (:gamePublicationIds) ORDER BY `${GamePublicationProgressEntity.Col.createdAt}` DESC LIMIT 1")
    fun getLatestByIds(gamePublicationIds: List<String>): Flow<List<GamePublicationProgressEntity>>
}
