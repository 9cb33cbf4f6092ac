/*
 * Data access for per-publication game player state rows: upserting one, observing several by
 * publication id, and deleting those last updated before a cutoff.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity.Col
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity.Table

@Dao
internal interface GamePlayerStateDao {

    /**
     * A row whose publicationId, the primary key, already exists is updated instead of duplicated.
     */
    @Upsert
    suspend fun upsert(entity: GamePlayerStateEntity)

    @Query(
        "SELECT * FROM " + Table.name + " WHERE " + Col.publicationId +
                " IN (:publicationIds)"
    )
    fun getByIds(publicationIds: List<String>): Flow<List<GamePlayerStateEntity>>

    @Query(
        "DELETE FROM " + Table.name + " WHERE " +
                Col.timestampUpdated + " < :cutoffDateInMillis"
    )
    /**
     * Rows updated exactly at the cutoff are kept, since the comparison is strict.
     */
    suspend fun deleteWhereTimestampUpdatedOlderThan(cutoffDateInMillis: Long)

}
