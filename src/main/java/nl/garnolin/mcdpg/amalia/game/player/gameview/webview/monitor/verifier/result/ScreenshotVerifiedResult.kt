package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

import android.graphics.Bitmap

/**
 * A [WebViewVerifierResult] containing the result for [ScreenshotVerifier].
 */
sealed class ScreenshotVerifiedResult(open val result: Result) : WebViewVerifierResult {

    /**
     * The success result of [ScreenshotVerifier].
     *
     * @param result The result of [ScreenshotVerifier].
     */
    data class Success(override val result: Result) : ScreenshotVerifiedResult(result)

    /**
     * The failure result of [ScreenshotVerifier].
     *
     * @param result The result of [ScreenshotVerifier].
     * @param exception The [WebViewVerifierException] that caused the failure.
     */
    data class Failure(
        override val result: Result,
        val exception: WebViewVerifierException
    ) :
        ScreenshotVerifiedResult(result)

    /**
     * The result for [ScreenshotVerifier].
     *
     * @param compareIntervalMillis The interval between comparing the first and second screenshots.
     * @param diffThreshold The threshold in which the screenshots are tolerated to differ.
     * @param diff The difference between the first and second screenshots.
     * @param secondScreenshot The second screenshot after [compareIntervalMillis] milliseconds
     */
    data class Result(
        val compareIntervalMillis: Int,
        val diffThreshold: Float,
        val diff: Float,
        val secondScreenshot: Bitmap
    )
}
