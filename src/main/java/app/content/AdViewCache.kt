/*
 * Holds views in a map by integer key. Setting an existing key replaces its view, and a missing
 * key reads as null.
 */
package app.content

import android.view.View

/** Views already built for embeds, kept by key so a scrolled-back embed is shown again, not rebuilt. */
class AdViewCache {
    private val views = HashMap<Int, View>()

    fun getAdView(key: Int): View? = views[key]

    fun setAdView(key: Int, view: View) {
        views[key] = view
    }
}
