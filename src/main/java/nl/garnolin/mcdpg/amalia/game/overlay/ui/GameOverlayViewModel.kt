package nl.garnolin.mcdpg.amalia.game.overlay.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GameOverlayViewModel(
    private val config: GameOverlayConfig,
    private val gameRepository: AmaliaLegacyGameRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val tracker: GameOverlayTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * An error that may have taken place.
     */
    var error: Throwable? by mutableStateOf<Throwable?>(null)
        private set

    /**
     * The state that defines which composables are visible
     * in the UI for the current view.
     */
    var viewState: ViewState by mutableStateOf<ViewState>(ViewState.Loading)
        private set

    /**
     * Loading starts as soon as the view model is created, so no explicit first call is needed.
     */
    init {
        loadGame()
    }

    /**
     * Reloads the game data from the game repository.
     */
    fun refresh() {
        loadGame()
    }

    /**
     * Notify the view model that the given [exception] has been caught, and consumed by the UI.
     */
    fun onErrorConsumed(exception: Throwable) {
        // Only clears when the consumed exception is still the current one, so a newer error set
        // meanwhile is not dropped by a late consume call.
        if (error == exception) {
            error = null
        }
    }

    /**
     * Notify the view model that the given [exception] has been caught.
     */
    fun onError(exception: AmaliaGameException) {
        // Only a rejected ad reward surfaces as an error; web view, ad view and any other game
        // exceptions leave the state untouched.
        when (exception) {
            AmaliaGameException.GameException.AdRewardRejected -> {
                error = exception
            }
            is AmaliaGameException.GameWebViewError -> {
                // Web view errors need no handling here.
            }
            is AmaliaGameException.GameAdViewError -> {
                // Ad view errors need no handling here.
            }
            else -> Unit
        }
    }

    /**
     * Notify the view model that a share action has taken
     * place in the UI.
     */
    fun onShare() {
        tracker.trackOnShare()
    }

    /**
     * Notify the view model that a close action has taken
     * place in the UI.
     */
    fun onClose() {
        tracker.trackOnClose()
    }

    /**
     * Notify the view model that a [AmaliaGamePlayerTrackingEvent] was
     * dispatched by the game player.
     */
    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        tracker.trackOnPlayerEvent(event)
    }

    private fun loadGame() {
        viewModelScope.launch(
            context = mainDispatcher
        ) {
            // Clears any previous error before fetching so a retry starts clean; viewState is not
            // reset, so a refresh keeps showing the last ready game until the new result arrives.
            error = null

            // The repository call runs on the io dispatcher, and the state writes after it resume
            // on the main dispatcher.
            val result = withContext(ioDispatcher) {
                gameRepository.getGame(
                    id = config.gameId
                )
            }
            when (result) {
                is AmaliaResult.Success -> updateReadyState(
                    gameData = result.value
                )
                is AmaliaResult.Failure -> updateErrorState(
                    exception = result.e
                )
            }
        }
    }

    /**
     * A failure only sets error and leaves viewState as it was, so a first failed load stays in
     * Loading.
     */
    private fun updateErrorState(exception: Throwable) {
        log("Fetching game with id ${config.gameId} failed: $exception")
        error = exception
    }

    /**
     * Builds the player config from the fetched game combined with this overlay's config.
     */
    private fun updateReadyState(gameData: AmaliaGame) {
        viewState = ViewState.Ready(
            config = gameConfigFactory.create(
                remoteData = gameData,
                overlayConfigData = config
            )
        )
    }

    /**
     * The various states this view may have at any given moment
     * in time.
     */
    sealed interface ViewState {
        object Loading : ViewState
        data class Ready(
            val config: AmaliaGameConfig
        ) : ViewState
    }
}
