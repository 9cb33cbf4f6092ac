/*
 * Callbacks for each slide of a native ad carousel, addressed by the slide's position. The nested
 * Factory builds one listener per ad response, with a tracker that may be null.
 */
package app.banner.xandr

import ads.tracking.AdEventTracker
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel

/**
 * Told when a slide of a native ad carousel is seen or clicked, by its position.
 */
interface CarouselItemListener {
    fun onItemViewed(position: Int)

    fun onItemClicked(position: Int)

    /** Makes the listener for one ad response. */
    interface Factory {
        fun create(nativeAdResponseModel: NativeAdResponseModel, listener: AdEventTracker?): CarouselItemListener
    }
}
