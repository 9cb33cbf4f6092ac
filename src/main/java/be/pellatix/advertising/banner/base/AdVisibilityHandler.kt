/*
 * Shows or hides an ad view by its reported size and tells the optional listener the outcome;
 * hideAd chooses between removing the view from layout and only making it invisible.
 */
package be.pellatix.advertising.banner.base

import ads.device.AdListener
import android.view.View

class AdVisibilityHandler(private val hideAd: Boolean) {

    fun hide(adView: View) {
        // With hideAd false this call leaves the view unchanged.
        if (hideAd) adView.visibility = View.GONE
    }

    fun applyVisibility(adView: View, listener: AdListener?, width: Int, height: Int) {
        // A 1x1 creative marks brand-unsafe content
        if (width == 1 && height == 1) {
            adView.visibility = if (hideAd) View.GONE else View.INVISIBLE
            listener?.onAdEvent(AdEvent2.AdError.BrandSafetyError)
        } else {
            adView.visibility = View.VISIBLE
            listener?.onAdEvent(AdEvent2.AdDisplayEvent.AdSizeChangedEvent(width, height))
        }
    }
}
