package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.Dao
import androidx.room.Query

/**
 * Dao to support the legacy recently played games.
 * Marked for removal. Only needed for migration.
 */
@Deprecated("Only needed for migration.")
@Dao
internal interface RecentlyPlayedGameDao {

    /**
     * Table name is fixed here because existing installs already hold this table.
     */
    @Query(value = "SELECT * FROM RecentlyPlayedGame")
    suspend fun getAll(): List<RecentlyPlayedGameEntity>

    @Query(value = "SELECT count(*) FROM RecentlyPlayedGame")
    suspend fun getAllCount(): Int
}
