/*
 * Keeps the game screen's state in a StateFlow and fills it from the repository flow inside
 * viewModelScope.
 */
package app.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class GameViewModel(
    private val gameRepository: GameRepository,
) : ViewModel() {
    private val gameState = MutableStateFlow(GameViewState())

    fun getStateFlow(): StateFlow<GameViewState> = gameState

    fun loadGame(videoProductionId: String) {
        // Once a game with an id is held, any later call does nothing, including one with a
        // different id.
        if (gameState.value.game.gameId != null) return
        // Retries up to twice, only on IOException; any other or final failure is printed and the
        // state stays unchanged.
        gameRepository.getGameFlow(videoProductionId).retry(2) { it is IOException }.catch { it.printStackTrace() }
            .onEach { game ->
                gameState.update { it.copy(game = game) }
            }.launchIn(viewModelScope)
    }
}
