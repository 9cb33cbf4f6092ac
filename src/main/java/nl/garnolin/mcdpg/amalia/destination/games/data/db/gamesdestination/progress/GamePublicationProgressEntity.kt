package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The progress of a game publication.
 *
 * @param createdAt The date the progress was created.
 * @param gamePublicationId The game publication ID.
 * @param gameId The game ID.
 * @param gameVariantId The game variant ID.
 * @param rank The rank of the [value], if any.
 * @param value The duration/ value.
 * @param unit The unit of the [value].
 */
@Entity(
    tableName = GamePublicationProgressEntity.Table.name,
    primaryKeys = [
        GamePublicationProgressEntity.Col.gamePublicationId,
        GamePublicationProgressEntity.Col.createdAt,
    ],
)
/**
 * The primary key is the publication ID plus creation time, so one publication keeps many progress
 * rows, one per timestamp.
 */
internal data class GamePublicationProgressEntity(
    @ColumnInfo(name = GamePublicationProgressEntity.Col.createdAt) val createdAt: Long,
    @ColumnInfo(name = GamePublicationProgressEntity.Col.gamePublicationId) val gamePublicationId: String,
    @ColumnInfo(name = GamePublicationProgressEntity.Col.gameId) val gameId: String,
    @ColumnInfo(name = GamePublicationProgressEntity.Col.gameVariantId) val gameVariantId: String,
    @ColumnInfo(name = GamePublicationProgressEntity.Col.rank) val rank: String?,
    @ColumnInfo(name = GamePublicationProgressEntity.Col.value) val value: String,
    @ColumnInfo(name = GamePublicationProgressEntity.Col.unit) val unit: String,
) {

    enum class Unit(val value: String) {
        Milliseconds("milliseconds"),
        Attempts("attempts"),
        Points("points"),
        ;

        companion object {

            /**
             * Throws IllegalArgumentException for any stored unit string not listed here, so
             * removing or renaming a constant breaks reading older rows.
             */
            fun from(value: String): Unit = values().find { unit -> unit.value == value }
                ?: throw IllegalArgumentException("Unknown unit: $value")
        }
    }

    object Table {
        const val name = "GamePublicationProgress"
    }

    /**
     * These names are also used by the migration SQL; renaming one changes the schema and needs a
     * new migration.
     */
    object Col {
        const val gamePublicationId = "gamePublicationId"
        const val gameId = "gameId"
        const val gameVariantId = "gameVariantId"
        const val createdAt = "createdAt"
        const val unit = "unit"
        const val rank = "rank"
        const val value = "value"
    }
}
