/*
 * Forwards game events and WebView lifecycle callbacks to a GameWebPageMonitor, and exposes a
 * Compose-observable ViewState for the game screen. Creating the WebView starts monitoring and
 * marks the game as loading. Loading the page starts further monitoring on mainDispatcher and
 * clears the loading flag. A monitor error caused by GameWebPageTimeoutException switches the
 * state to Error with the exception id, and every error the monitor reports is passed on to the
 * caller's onError.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageTimeoutException
import android.webkit.WebView

internal class GameWebViewViewModel(
    private val config: AmaliaGameConfig,
    private val gameWebPageMonitor: GameWebPageMonitor,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Starts as loading, and only this class can change it. Compose readers recompose on each
     * assignment.
     */
    var state by mutableStateOf<ViewState>(ViewState.Ready(isLoadingGame = true))
        private set

    fun onPgsdkEventReceived(event: ReceivableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventReceived(event.toString())
    }

    fun onPgsdkEventSent(event: TransmittableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventSent(event.toString())
    }

    fun onGameWebPageLoaded(
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // launch returns at once, so the state below is set before the monitoring coroutine runs.
        // viewModelScope cancels the coroutine when the ViewModel is cleared.
        viewModelScope.launch(mainDispatcher) {
            gameWebPageMonitor.monitorOnGameWebPageLoaded(
                monitorSettings = config.monitorSettings,
                webView = webView,
                onError = onError
            )
        }
        state = ViewState.Ready(isLoadingGame = false)
    }

    fun onGameWebViewCreated(
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // Only a timeout cause changes the screen to Error. Other errors still reach onError, but
        // the current state stays as it is.
        gameWebPageMonitor.monitorOnGameWebViewCreated(config, webView, viewModelScope) { timeoutException ->
            if (timeoutException.cause is GameWebPageTimeoutException) {
                state = ViewState.Error(errorCode = timeoutException.id)
            }
            onError(timeoutException)
        }
        // Set right after monitoring is registered. A timeout reported later replaces it with
        // Error.
        state = ViewState.Ready(isLoadingGame = true)
    }

    /**
     * Only resets the state to loading. It does not reload the page or restart monitoring itself.
     */
    fun onRetry() {
        state = ViewState.Ready(isLoadingGame = true)
    }

    internal sealed interface ViewState {
        data class Ready(val isLoadingGame: Boolean) : ViewState

        data class Error(val errorCode: String) : ViewState
    }
}
