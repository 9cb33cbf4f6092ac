package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

import android.graphics.Bitmap

/**
 * (Static and continuous) data relating to a [WebView] with screenshot data
 *
 * @property compareIntervalMillis The interval in which the [secondScreenshot] and a live screenshot are compared to one another.
 * @property diffThreshold The threshold value that determines the percentage of pixels difference a [WebView] can be out of sync
 * @property diff The measured difference between the compared screenshots
 * @property secondScreenshot The last [Bitmap] of the [WebView]
 */
data class AmaliaWebViewScreenshotVerifiedDebugData(
    val compareIntervalMillis: Int,
    val diffThreshold: Float,
    val diff: Float,
    val secondScreenshot: Bitmap
)
