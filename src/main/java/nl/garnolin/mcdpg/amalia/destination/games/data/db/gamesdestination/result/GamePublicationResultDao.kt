/*
 * Room data access for stored game results keyed by publication id, with a one-off lookup by a
 * single id and an observed Flow of the rows whose ids are in a given list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity.Col
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity.Table

@Dao
internal interface GamePublicationResultDao {

    /**
     * REPLACE on the single-column key replaces the whole earlier row for that publication,
     * including createdAt, so callers must pass values they want kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: GamePublicationResultEntity)

    /**
     * Returns null when no result has been stored for the id.
     */
    @Query("SELECT * FROM ${Table.name} WHERE ${Col.gamePublicationId} == :gamePublicationId")
    suspend fun getById(gamePublicationId: String): GamePublicationResultEntity?

    @Query("SELECT * FROM ${Table.name} WHERE ${Col.gamePublicationId} IN (:gamePublicationIds)")
    fun getByIds(gamePublicationIds: List<String>): Flow<List<GamePublicationResultEntity>>
}
