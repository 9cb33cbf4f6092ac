/*
 * Detects a game stuck while loading in a WebView by taking two captures five seconds apart and
 * measuring how much the screen changed. verify checks the monitor settings flag, calls
 * checkScreenChanges, then packs the interval, threshold, measured difference and second capture
 * into a success or failure result. Captures run on the main dispatcher and the comparison on the
 * IO dispatcher. The optional bitmap logger records both screens. Any exception, including
 * unsupported verification, is returned as AmaliaResult.Failure instead of propagating.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.graphics.Bitmap
import android.webkit.WebView
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.AmaliaDebugBitmapLogger
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.capture
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.compare
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ScreenshotVerifier(
    private val bitmapLogger: AmaliaDebugBitmapLogger?,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : WebViewVerifier {
    override suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView
    ): AmaliaResult<ScreenshotVerifiedResult> {
        return try {
            // If the flag is false, error() throws IllegalStateException, which the catch below
            // turns into AmaliaResult.Failure.
            monitorSettings.isScreenshotVerificationSupported ||
                error("Screenshot verification is not supported.")

            val (secondScreenshot, difference) = checkScreenChanges(webView)

            // The interval is stored in milliseconds, so 5 seconds becomes 5000.
            val data = ScreenshotVerifiedResult.Result(
                INTERVAL_SECONDS * 1000,
                DIFF_THRESHOLD,
                difference,
                secondScreenshot
            )

            // A stuck screen is still an AmaliaResult.Success that wraps a
            // ScreenshotVerifiedResult.Failure; the outer Failure is kept for exceptions. For
            // example, a difference of 0.015 is below 0.02 and reports "1.50% less than the
            // threshold of 2.0%".
            val result =
                if (difference < DIFF_THRESHOLD) {
                    ScreenshotVerifiedResult.Failure(
                        data,
                        ScreenLoadingVerifierException(
                            "Loading game is possibly stuck: The difference between the " +
                                "two screens between $INTERVAL_SECONDS " +
                                "seconds is with ${getDifferenceInText(difference)}% " +
                                "less than the threshold of " +
                                "${DIFF_THRESHOLD * 100}%"
                        )
                    )
                } else {
                    ScreenshotVerifiedResult.Success(data)
                }
            AmaliaResult.Success(result)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    private suspend fun checkScreenChanges(webView: WebView): ScreenChangesResult {
        val startScreenshot = captureOnMainThread(webView)
        bitmapLogger?.logBitmap(
            LOG_STARTING_SCREEN_NAME,
            LOG_STARTING_SCREEN_EXPLANATION,
            startScreenshot
        )

        // This suspends for the full interval between the two captures; the difference is only
        // meaningful across this gap.
        withContext(ioDispatcher) {
            delay(INTERVAL_SECONDS.seconds)
        }

        // Take the WebView snapshot on the main thread.
        val secondScreenshot = captureOnMainThread(webView)
        // Compare the bitmaps on the IO dispatcher.
        val difference = withContext(ioDispatcher) { startScreenshot.compare(secondScreenshot) }

        bitmapLogger?.logBitmap(
            LOG_ENDING_SCREEN_NAME,
            "$INTERVAL_SECONDS seconds after 1st screen. Difference ${getDifferenceInText(difference)}%",
            secondScreenshot
        )
        webView.log("Screen difference: $difference")

        return ScreenChangesResult(secondScreenshot, difference)
    }

    /**
     * Android requires WebView access on the UI thread, so every capture goes through
     * mainDispatcher.
     */
    private suspend fun captureOnMainThread(webView: WebView): Bitmap =
        withContext(mainDispatcher) { webView.capture() }

    /**
     * Locale.ROOT keeps a dot as the decimal separator on every device; 0.01234 formats as "1.23".
     */
    private fun getDifferenceInText(difference: Float): String =
        String.format(Locale.ROOT, "%.2f", difference * 100)

    private data class ScreenChangesResult(val secondScreenshot: Bitmap, val difference: Float)

    /**
     * Private, so it only carries the stuck-loading message into the Failure result built in
     * verify.
     */
    private data class ScreenLoadingVerifierException(
        override val message: String
    ) : WebViewVerifierException(
            message
        )

    private companion object {
        private const val INTERVAL_SECONDS = 5
        private const val DIFF_THRESHOLD = 0.02f

        private const val LOG_STARTING_SCREEN_NAME = "Game Debug: 1st screen"

        private const val LOG_ENDING_SCREEN_NAME = "Game Debug: 2nd screen"
        private const val LOG_STARTING_SCREEN_EXPLANATION = "Triggered on game loaded."
    }
}
