package app.banner.xandr

import android.view.View
import ads.device.AdListener
import be.pellatix.advertising.banner.base.AdEvent2

/**
 * Handles visibility updates for ad views.
 */
class AdVisibilityController internal constructor(
    private val hideWhenEmpty: Boolean
) {
    /**
     * Only an exact 1x1 size counts as empty; any other size, including 0x0, is shown.
     */
    fun updateVisibility(adView: View, adLoadedCallback: AdListener?, width: Int, height: Int) {
        if (width == 1 && height == 1) {
            // A 1x1 creative is treated as an empty ad and hidden.
            adView.visibility = if (hideWhenEmpty) View.GONE else View.INVISIBLE
            // Notify the ad consumer that this ad failed to load.
            adLoadedCallback?.onAdEvent(AdEvent2.AdError.BrandSafetyError)
        } else {
            // Otherwise, make the banner visible.
            adView.visibility = View.VISIBLE
            // Notify the ad consumer that this ad became visible and has a specific dimension.
            adLoadedCallback?.onAdEvent(AdEvent2.AdDisplayEvent.AdSizeChangedEvent(width, height))
        }
    }
}
