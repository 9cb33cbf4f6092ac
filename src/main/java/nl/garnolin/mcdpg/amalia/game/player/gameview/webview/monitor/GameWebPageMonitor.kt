/*
 * Watches a game page in a WebView. On creation it records config and initial debug state and
 * starts a five-second timer that reports a timeout unless a page-load call cancels it first. On
 * page load every verifier runs concurrently, failures go to the caller's callback, and the
 * results are stored in the debug repository.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView

import androidx.annotation.AnyThread
import androidx.annotation.MainThread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GameWebPageMonitor(
    private val webViewVerifiers: Set<WebViewVerifier>,
    private val debugRepository: AmaliaGameWebViewDebugRepository,
    private val debugDataConverter: GameWebViewDebugDataConverter,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Pending timeout from the latest creation call. It is null until then, replaced on each
     * creation and cancelled on each page load, so at most one timer runs.
     */
    private var timeoutJob : Job? = null

    /**
     * A failed verifier run is only logged. A successful run whose payload is itself a failure is
     * forwarded to onError.
     */
    private fun List<AmaliaResult<WebViewVerifierResult>>.reportErrors(
        webView: WebView, onError: (GameWebPageMonitorException) -> Unit
    ) {
        forEach { result ->
            when (result) {
                is AmaliaResult.Failure -> log(result.e.message, throwable = result.e)
                is AmaliaResult.Success -> result.value.reportException(onError, webView)
            }
        }
    }

    private fun WebViewVerifierResult.reportException(
        onError: (GameWebPageMonitorException) -> Unit, webView: WebView
    ) {
        when (this) {
            is LocalStorageVerifiedResult.Failure -> {
                // Each stored exception gets its own callback, so one local-storage result can
                // report several errors.
                this.exceptions.forEach { exception ->
                    onError(
                        GameWebPageMonitorException.from(
                            webView, exception
                        )
                    )
                }
            }

            is ScreenshotVerifiedResult.Failure -> {
                onError(
                    GameWebPageMonitorException.from(
                        webView, exception
                    )
                )
            }

            is LocalStorageVerifiedResult.Success,
            is ScreenshotVerifiedResult.Success -> Unit
        }
    }

    @MainThread
    private fun startTimeoutJob(
        coroutineScope: CoroutineScope,
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView
    ) {
        timeoutJob?.cancel()
        // The delay runs on the IO dispatcher, but onError fires back on the main dispatcher.
        // Cancelling the job during the wait drops the timeout error.
        timeoutJob = coroutineScope.launch(mainDispatcher) {
            withContext(ioDispatcher) {
                delay(TIMEOUT_IN_MILLIS)
            }
            onError(GameWebPageMonitorException.from(webView, GameWebPageTimeoutException(TIMEOUT_IN_MILLIS)))
        }
    }

    @MainThread
    suspend fun monitorOnGameWebPageLoaded(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit,
    ) {
        timeoutJob?.cancel()
        // coroutineScope waits for every verifier. If one verify call throws, awaitAll rethrows
        // and the others are cancelled, so no errors are reported and no debug state is stored.
        val webViewVerifierResults = coroutineScope {
            webViewVerifiers.map { webViewVerifier ->
                async {
                    webViewVerifier.verify(monitorSettings, webView)
                }
            }.awaitAll()
        }
        webViewVerifierResults.reportErrors(webView, onError)
        // Debug state is built from the same result list, so failures show up both in callbacks
        // and in the repository.
        val webViewDebugData = debugDataConverter.from(webView, webViewVerifierResults)
        debugRepository.updateWebViewState(webViewDebugData)
    }

    @MainThread
    fun monitorOnGameWebViewCreated(
        config: AmaliaGameConfig,
        webView: WebView,
        coroutineScope: CoroutineScope,
        onError: (GameWebPageMonitorException) -> Unit
    ) {
        // The config is stored first, then a state built from the WebView alone, before any
        // verifier results exist.
        debugRepository.initConfig(config)
        val webViewDebugData = debugDataConverter.from(webView)
        debugRepository.updateWebViewState(webViewDebugData)
        // Calling this again restarts the timer from the full five seconds.
        startTimeoutJob(coroutineScope, onError, webView)
    }

    /**
     * Both event methods only append the raw event string to the repository.
     */
    @AnyThread
    fun monitorPgsdkEventReceived(event: String) {
        debugRepository.addPgsdkEventReceived(event)
    }

    @AnyThread
    fun monitorPgsdkEventSent(event: String) {
        debugRepository.addPgsdkEventSent(event)
    }

    companion object {

        /**
         * Time allowed between WebView creation and a page-load call before the timeout error is
         * reported.
         */
        private const val TIMEOUT_IN_MILLIS = 5000L

    }

}
