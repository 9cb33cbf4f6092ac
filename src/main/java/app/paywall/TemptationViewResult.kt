package app.paywall

import android.view.View

/** A resolved paywall view to show over a screen, where it goes, and whether content is cut. */
data class TemptationViewResult(
    val paywallView: View,
    val paywallPosition: String,
    val reducedContent: Boolean,
)
