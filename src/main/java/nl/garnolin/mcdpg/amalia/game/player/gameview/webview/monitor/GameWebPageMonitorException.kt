/*
 * An exception that ties a monitoring failure to the WebView's current and original URL, with a
 * random id for each instance. The factory logs every instance it builds.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView

import androidx.annotation.VisibleForTesting

import java.util.UUID

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

data class GameWebPageMonitorException @VisibleForTesting internal constructor(
    val id: String = UUID.randomUUID().toString(),
    val currentUrl: String,
    val originalUrl: String,
    override val cause: Throwable,
) : Exception(
    "Error monitoring on game loaded on current url: $currentUrl, original url: $originalUrl",
    cause
) {

    companion object {

        /**
         * Null URLs become empty strings, so the message always has both fields. The id comes from
         * the constructor's random default.
         */
        fun from(
            webView: WebView,
            e: Throwable
        ): GameWebPageMonitorException = GameWebPageMonitorException(
            currentUrl = webView.url ?: "",
            originalUrl = webView.originalUrl ?: "",
            cause = e
        ).also { log(it.message, throwable = it) }

    }

}
