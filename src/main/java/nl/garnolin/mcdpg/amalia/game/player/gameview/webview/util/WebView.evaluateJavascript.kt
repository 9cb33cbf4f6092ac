/*
 * Wraps WebView.evaluateJavascript as a suspend call that resumes with the script's result string.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.webkit.WebView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun WebView.evaluateJavascriptSuspend(script: String): String {
    // Suspends until the evaluation callback delivers the result.
    return suspendCoroutine { continuation ->
        evaluateJavascript(script) { result ->
            continuation.resume(result)
        }
    }
}
