/*
 * bind covers a newly shown ad, and bindWithHeight a changed height; both take the slot's AdUx.
 */
package ads.device

import app.ads.AdUx

/** Fits an ad container to its slot's layout once an ad is in, or when the ad's height changes. */
interface ViewBinder {
    fun bind(view: Any, adUx: AdUx, shouldAddVideoAd: Boolean)

    fun bindWithHeight(view: Any, adUx: AdUx, height: Int)
}
