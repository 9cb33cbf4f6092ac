package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import android.webkit.WebView

import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewLocalStorageVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewStaticDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * [WebView] to [AmaliaGameWebViewDebugData.WebViewState] converter.
 */
internal class GameWebViewDebugDataConverter() {

    /**
     * Returns a [LocalStorageStatus] from the [LocalStorageVerifiedResult] that was found in the [List] of [WebViewVerifierResult]'s
     *
     * This will always be the first [LocalStorageVerifiedResult] that was found in the [WebViewVerifierResult]'s
     * @param verifyResults The [List] of [AmaliaResult] of [WebViewVerifierResult] to get the [LocalStorageVerifiedResult] from
     * @return The [LocalStorageStatus] from the [WebViewVerifierResult]'s, or [LocalStorageStatus.UnknownFailure]
     */
    private fun getLocalStorageStatus(verifyResults: List<AmaliaResult<WebViewVerifierResult>>): AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus {
        // Takes the first successful LocalStorageVerifiedResult in list order; later ones are
        // ignored. An empty list, or one with no such success, gives UnknownFailure instead of
        // null.
        return verifyResults.firstNotNullOfOrNull { result ->
            when (result) {
                is AmaliaResult.Success -> {
                    // Success results of other verifier types map to null so that
                    // firstNotNullOfOrNull moves on to the next entry.
                    when (val value = result.value) {
                        is LocalStorageVerifiedResult -> value.toLocalStorageStatus()
                        else -> null
                    }
                }

                else -> {
                    // Failed verifier results are skipped rather than ending the search, so a
                    // later successful LocalStorageVerifiedResult in the list is still used.
                    null
                }
            }
        } ?: AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.UnknownFailure
    }

    /**
     * Returns a [ScreenshotVerifyStatus] from the [ScreenshotVerifiedResult] that was found in the [List] of [WebViewVerifierResult]'s
     *
     * This will always be the first [ScreenshotVerifiedResult] that was found in the [WebViewVerifierResult]'s.
     * @param verifyResults The [List] of [AmaliaResult] of [WebViewVerifierResult] to get the [ScreenshotVerifiedResult] from
     * @return The [ScreenshotVerifyStatus] from the [WebViewVerifierResult]'s, or [ScreenshotVerifyStatus.UnknownFailure]
     */
    private fun getScreenshotVerifyStatus(verifyResults: List<AmaliaResult<WebViewVerifierResult>>): AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus {
        // Takes the first successful ScreenshotVerifiedResult in list order; later ones are
        // ignored. An empty list, or one with no such success, gives UnknownFailure instead of
        // null.
        return verifyResults.firstNotNullOfOrNull { result ->
            when (result) {
                is AmaliaResult.Success -> {
                    // Success results of other verifier types map to null so that
                    // firstNotNullOfOrNull moves on to the next entry.
                    when (val value = result.value) {
                        is ScreenshotVerifiedResult -> value.toScreenshotVerifyStatus()
                        else -> null
                    }
                }

                else -> {
                    // Failed verifier results are skipped rather than ending the search, so a
                    // later successful ScreenshotVerifiedResult in the list is still used.
                    null
                }
            }
        } ?: AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.UnknownFailure
    }

    /**
     * Returns (static) [AmaliaWebViewLocalStorageVerifiedDebugData] from the [LocalStorageVerifiedResult.Result]
     *
     * @return The (static) [AmaliaWebViewLocalStorageVerifiedDebugData] from the [LocalStorageVerifiedResult.Result]
     */
    private fun LocalStorageVerifiedResult.Result.toLocalStorageDebugData(): AmaliaWebViewLocalStorageVerifiedDebugData {
        return AmaliaWebViewLocalStorageVerifiedDebugData(
            isEnabled = this.isEnabled,
            isOperational = this.isOperational,
            sizeInKb = this.sizeInKb,
            maxRecommendedSizeInKb = this.maxRecommendedSizeInKb
        )
    }

    /**
     * Returns a [LocalStorageStatus.Ready] for the [LocalStorageVerifiedResult] that is used in the [WebViewVerifierResult]
     *
     * @return The [LocalStorageStatus.Ready] for the [LocalStorageVerifiedResult] that is used in the [WebViewVerifierResult]
     */
    private fun LocalStorageVerifiedResult.toLocalStorageStatus(): AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.Ready(
            localStorageDebugData = this.result.toLocalStorageDebugData(),
            errors = if (this is LocalStorageVerifiedResult.Failure) {
                // Every exception becomes one string, so two exceptions give two entries in the
                // errors list.
                this.exceptions.map { e ->
                    e.toString()
                }
            } else {
                emptyList()
            }
        )
    }

    /**
     * Returns (static) [AmaliaWebViewScreenshotVerifiedDebugData] from the [ScreenshotVerifiedResult.Result]
     *
     * @return The (static) [AmaliaWebViewScreenshotVerifiedDebugData] from the [ScreenshotVerifiedResult.Result]
     */
    private fun ScreenshotVerifiedResult.Result.toScreenshotVerifyDebugData(): AmaliaWebViewScreenshotVerifiedDebugData {
        return AmaliaWebViewScreenshotVerifiedDebugData(
            compareIntervalMillis = this.compareIntervalMillis,
            diffThreshold = this.diffThreshold,
            diff = this.diff,
            secondScreenshot = this.secondScreenshot
        )
    }

    /**
     * Returns a [ScreenshotVerifyStatus.Ready] for the [ScreenshotVerifiedResult] that is used in the [WebViewVerifierResult]
     *
     * @return The [ScreenshotVerifyStatus.Ready] for the [ScreenshotVerifiedResult] that is used in the [WebViewVerifierResult]
     */
    private fun ScreenshotVerifiedResult.toScreenshotVerifyStatus(): AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready(
            screenshotVerifyDebugData = this.result.toScreenshotVerifyDebugData(),
            errors = if (this is ScreenshotVerifiedResult.Failure) {
                // A screenshot Failure holds a single exception, so the errors list has at most
                // one entry.
                listOf(this.exception.toString())
            } else {
                emptyList()
            }
        )
    }

    /**
     * Returns (static) [AmaliaWebViewStaticDebugData] from the [WebView]
     *
     * @return The (static) [AmaliaWebViewStaticDebugData] from the [WebView]
     */
    private fun WebView.toWebViewStaticData(): AmaliaWebViewStaticDebugData {
        return AmaliaWebViewStaticDebugData(
            originalUrl = this.originalUrl ?: "",
            currentUrl = this.url ?: ""
        )
    }

    /**
     * Returns a initial [WebViewState.Ready] [AmaliaGameWebViewDebugData.WebViewState] from the [WebView].
     * This version will have no data from any verifiers in it.
     *
     * @return The [WebViewState.Ready] from the [WebView] without data that originates from any verifiers
     */
    fun from(webView: WebView): AmaliaGameWebViewDebugData.WebViewState.Ready {
        // Only the static data is set here; the local storage and screenshot statuses keep
        // whatever defaults the Ready constructor gives them.
        return AmaliaGameWebViewDebugData.WebViewState.Ready(
            webViewDebugData = webView.toWebViewStaticData()
        )
    }

    /**
     * Returns a filled with data [WebViewState.Ready] [AmaliaGameWebViewDebugData.WebViewState] from the
     * [WebView] and the first [ScreenshotVerifiedResult] and [LocalStorageVerifiedResult]
     * inside all [WebViewVerifierResult]'s
     *
     * @return The [WebViewState.Ready] from the [WebView] with data that originates from the verifiers
     */
    fun from(webView: WebView, verifyResults: List<AmaliaResult<WebViewVerifierResult>>): AmaliaGameWebViewDebugData.WebViewState.Ready {
        // Both statuses are read from the same list, and each picks its own first match, so the
        // two may come from different positions in it.
        return AmaliaGameWebViewDebugData.WebViewState.Ready(
            webViewDebugData = webView.toWebViewStaticData(),
            localStorageStatus = getLocalStorageStatus(verifyResults),
            screenshotVerifyStatus = getScreenshotVerifyStatus(verifyResults),
        )
    }
}
