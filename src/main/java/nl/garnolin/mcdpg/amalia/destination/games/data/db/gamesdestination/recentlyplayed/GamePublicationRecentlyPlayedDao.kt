/*
 * Room data access for the recently played table, where each play is its own row. Writes go
 * through the two insert overloads, and reads either count rows or collapse them into one row per
 * game. The grouped read is a Flow, so collectors get a new list when Room sees the table change.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity.Col
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity.Table

@Dao
internal interface GamePublicationRecentlyPlayedDao {

    /**
     * The key is publication id plus createdAt, so REPLACE only overwrites a row with the same
     * publication and the same millisecond; other inserts add rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<GamePublicationRecentlyPlayedEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: GamePublicationRecentlyPlayedEntity)

    /**
     * Groups rows by gameId with the newest createdAt and greatest dayId string per game, newest
     * first: rows a@100, a@200, b@150 give a(200), b(150).
     */
    @Query(
        """
        SELECT
            ${Col.gamePublicationId},
            ${Col.gameId},
            ${Col.gameVariantId},
            MAX(${Col.dayId}) as ${Col.dayId},
            MAX(${Col.createdAt}) as ${Col.createdAt}
        FROM ${Table.name}
        GROUP BY ${Col.gameId}
        ORDER BY ${Col.createdAt} DESC"""
    )
    fun getAllUniqueGameIdSortedByLastCreated(): Flow<List<GamePublicationRecentlyPlayedEntity>>

    /**
     * Counts every play row, so repeated plays of one game each count.
     */
    @Query("SELECT COUNT(*) FROM ${Table.name}")
    suspend fun getAllCount(): Int

    /**
     * Matches the number of rows the grouped query returns.
     */
    @Query("SELECT COUNT (DISTINCT ${Col.gameId}) FROM ${Table.name}")
    suspend fun getUniqueGameIdCount(): Int
}
