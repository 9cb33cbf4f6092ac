/*
 * Builds the WebView clients for the game page: a Chrome client that logs console messages in
 * debug mode, and a WebViewClient that injects the postMessage bridge script when a page starts
 * and hands the finished WebView to a callback.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Provider to allow webChromeClient and webViewClient to be configured
 * depending on whether debug mode is true or false.
 */
internal class GameWebViewClientProvider(sdkSettings: AmaliaSdkSettings, private val jsProvider: GameJavascriptProvider) {
    private val isDebugMode = sdkSettings.debug

    /**
     * Open up console logging for local debugging.
     */
    val webChromeClient: WebChromeClient = object : WebChromeClient() {
        // Console output is logged only when sdkSettings.debug was true when this provider was
        // built; the return value is still whatever the default handler gives.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            if (isDebugMode) {
                log("[AmaliaGameWebView]", consoleMessage?.message())
            }
            return super.onConsoleMessage(consoleMessage)
        }
    }

    fun getWebViewClient(onPageLoadFinished: (webView: WebView) -> Unit): WebViewClient = object : WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)

            if (isDebugMode) {
                log("[AmaliaGameWebView!]", "ON PAGE FINISHED")
            }

            // A null WebView is skipped, so onPageLoadFinished is not called for that page load.
            if (webView != null) {
                onPageLoadFinished(webView)
            }
        }

        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)

            if (isDebugMode) {
                log("[AmaliaGameWebView!]", "ON PAGE STARTED")
            }

            // Runs at every page start, defining window.ReactNativeWebView so the game's
            // postMessage calls are forwarded to PgsdkEventBridge.onPgsdkEvent as strings.
            webView?.evaluateJavascript(jsProvider.subscribePostMessage, null)
        }
    }
}
