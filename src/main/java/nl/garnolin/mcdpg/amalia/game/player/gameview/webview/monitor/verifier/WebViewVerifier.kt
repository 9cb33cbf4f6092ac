/*
 * Defines the check that each WebView monitor verifier runs: it suspends, reads the monitor
 * settings, and returns an AmaliaResult that wraps a WebViewVerifierResult, which is how
 * ScreenshotVerifier works.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** WebView verifier interface. */
internal interface WebViewVerifier {
    suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView
    ): AmaliaResult<WebViewVerifierResult>
}
