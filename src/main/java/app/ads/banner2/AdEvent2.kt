/*
 * App-level ad events: the built view, a keyed error, or an unhandled click URL.
 */
package app.ads.banner2

import android.view.View

sealed class AdEvent2 {
    data class AdContainer(val adView: View) : AdEvent2()
    data class AdError(private val key: Int) : AdEvent2()
    data class UnhandledAdClick(val url: String) : AdEvent2()
}
