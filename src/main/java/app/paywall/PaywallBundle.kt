package app.paywall

import android.view.View

/** One paywall of a resolve answer: its view (if any), its position name and the content flag. */
data class PaywallBundle(
    val payWallView: View?,
    val paywallPosition: String?,
    val reducedContent: Boolean,
)
