/*
 * Fetches one game from the network API as a cold flow on the injected dispatcher, so each
 * collection makes a new request.
 */
package app.game

import app.network2.GameApi
import com.dallania.module.network.model.Game
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GameRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    val gameNetworkService: GameApi
): GameRepository {
    override fun getGameFlow(productionId: String): Flow<Game> = flow {
        val game = gameNetworkService.loadGame(productionId).game
        // A null game in the response ends the flow with no value and no error.
        game?.also {
            emit(game)
        }
    }.flowOn(dispatcher)
}
