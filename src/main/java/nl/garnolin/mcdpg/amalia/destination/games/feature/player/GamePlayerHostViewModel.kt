/*
 * Holds the player host's view state in Compose state, so a composable reading viewState
 * recomposes when it changes. onResultReceived stores any error result. onErrorConsumed clears the
 * error only if that same error is still current, so a late dismiss cannot erase a newer error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

class GamePlayerHostViewModel : ViewModel() {

    private val viewStateHolder = mutableStateOf(GamePlayerHostViewState())

    var viewState: GamePlayerHostViewState
        get() = viewStateHolder.value
        private set(value) {
            viewStateHolder.value = value
        }

    fun onErrorConsumed(error: AmaliaGamesDestinationPlayerResult.Error) {
        if (viewState.error == error) {
            viewState = viewState.copy(error = null)
        }
    }

    fun onResultReceived(result: AmaliaGamesDestinationPlayerResult) {
        when (result) {
            is AmaliaGamesDestinationPlayerResult.Error -> {
                viewState = viewState.copy(error = result)
            }
            else -> Unit
        }
    }
}
