/*
 * Snapshot of ad events keyed by index, plus one pending unhandled-click URL.
 */
package app.ads.state

import app.ads.banner2.AdEvent2

data class AdState(
    val ads: Map<Int, AdEvent2> = HashMap(),
    val unhandledAdUrl: String? = null
)
