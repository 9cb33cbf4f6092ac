/*
 * A single lookup: the game of a production id, as a Flow.
 */
package app.game

import com.dallania.module.network.model.Game
import kotlinx.coroutines.flow.Flow

/**
 * Gives the game of a production as a flow.
 */
interface GameRepository {
    fun getGameFlow(productionId: String): Flow<Game>
}
