/*
 * Room entity for one recently played row, with table and column names kept as constants so the
 * entity annotation and the DAO query strings use the same names.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.Entity

/**
 * The composite key lets one publication be stored many times, once for each distinct createdAt.
 */
@Entity(
    tableName = GamePublicationRecentlyPlayedEntity.Table.name,
    primaryKeys = [
        GamePublicationRecentlyPlayedEntity.Col.gamePublicationId,
        GamePublicationRecentlyPlayedEntity.Col.createdAt
    ]
)
internal data class GamePublicationRecentlyPlayedEntity(
    val gamePublicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val dayId: String,
    val createdAt: Long
) {
    object Table {
        const val name = "GamePublicationRecentlyPlayed"
    }

    object Col {
        const val gamePublicationId = "gamePublicationId"
        const val gameId = "gameId"
        const val gameVariantId = "gameVariantId"
        const val dayId = "dayId"
        const val createdAt = "createdAt"
    }
}
