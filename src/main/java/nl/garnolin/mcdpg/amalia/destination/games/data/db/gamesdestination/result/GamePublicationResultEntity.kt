/*
 * Room entity for one result per game publication, with a table name constant, a unit enum and
 * column name constants used by the DAO queries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = GamePublicationResultEntity.Table.name
)
internal data class GamePublicationResultEntity(
    @PrimaryKey
    val gamePublicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val rank: String?,
    val value: String,
    val unit: String,
    val createdAt: Long,
    val modifiedAt: Long
) {
    object Table {
        const val name = "GamePublicationResult"
    }

    /**
     * Each constant carries the lowercase text form of a unit; the entity's unit column is a plain
     * String, so the schema itself does not restrict it to these values.
     */
    enum class Unit(val value: String) {
        Milliseconds("milliseconds"),
        Attempts("attempts"),
        Points("points");

        companion object {
            /**
             * Matching is exact and case-sensitive: "points" gives Points, while "Points" or an
             * empty string throws IllegalArgumentException.
             */
            fun from(value: String) = values().find { it.value == value }
                ?: throw IllegalArgumentException("Unknown unit: $value")
        }
    }

    object Col {
        const val gamePublicationId = "gamePublicationId"
        const val gameId = "gameId"
        const val gameVariantId = "gameVariantId"
        const val rank = "rank"
        const val value = "value"
        const val unit = "unit"
        const val createdAt = "createdAt"
        const val modifiedAt = "modifiedAt"
    }
}
