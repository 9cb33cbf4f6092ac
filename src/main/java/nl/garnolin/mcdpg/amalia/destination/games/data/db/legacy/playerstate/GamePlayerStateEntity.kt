/*
 * Room row recording one publication's game progress state and when it last changed, keyed by
 * publication id; its table and column names are constants that the DAO queries reuse.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = GamePlayerStateEntity.Table.name,
    primaryKeys = [GamePlayerStateEntity.Col.publicationId]
)
internal data class GamePlayerStateEntity(
    @ColumnInfo(name = Col.publicationId)
    val publicationId: String,
    @ColumnInfo(name = Col.state)
    val state: State,
    @ColumnInfo(name = Col.timestampUpdated)
    val timestampUpdated: Long
) {

    object Table {
        const val name = "GameState"
    }

    object Col {
        const val publicationId = "publicationId"
        const val state = "state"
        const val timestampUpdated = "timestampUpdated"
    }

    /**
     * Room stores these by constant name, so renaming one stops existing rows from reading back.
     */
    enum class State {
        Idle, Started, Completed
    }
}
