package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.Entity

/**
 * Entity for a recently played game.
 */
@Entity(
    tableName = RecentlyPlayedGameEntity.Table.name,
    primaryKeys = [RecentlyPlayedGameEntity.Col.gameId]
)
data class RecentlyPlayedGameEntity(
    /**
     * The id of the game.
     */
    val gameId: String,
    /**
     * The creation date of the record.
     */
    val createdAt: Long,
    /**
     * The modification date of the record.
     */
    val modifiedAt: Long,
) {
    object Table {
        const val name = "RecentlyPlayedGame"
    }

    object Col {
        const val gameId = "gameId"
        const val createdAt = "createdAt"
        const val modifiedAt = "modifiedAt"
    }
}
