/*
 * Turns carousel slide views and clicks into slide tracking events for one native ad response, and
 * sends nothing when the listener is null. Both events describe a slide by its position in
 * subItems and its body text, or an empty string when the body is null.
 */
package app.banner.xandr

import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import ads.tracking.AdEventTracker
import ads.tracking.AdTrackingEvent

class NativeCarouselTracker(
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val listener: AdEventTracker?
) : CarouselItemListener {

    /**
     * position must lie in 0 until subItems.size, or the list access throws. For example, with 3
     * slides, position 2 reports count 3 and index 2.
     */
    override fun onItemViewed(position: Int) {
        // Carousel size and auction id come from the response model, so every slide event for one
        // ad shares them.
        listener?.track(
            AdTrackingEvent.AdCarouselSlideImpression(
                adSlideCount = nativeAdResponseModel.subItems.size,
                adSlideIndex = position,
                adAuctionId = nativeAdResponseModel.auctionId,
                adText = nativeAdResponseModel.subItems[position].body.orEmpty()
            )
        )
    }

    /**
     * Sends the same payload as a view event; only the event type differs.
     */
    override fun onItemClicked(position: Int) {
        listener?.track(
            AdTrackingEvent.AdCarouselSlideClick(
                adSlideCount = nativeAdResponseModel.subItems.size,
                adSlideIndex = position,
                adAuctionId = nativeAdResponseModel.auctionId,
                adText = nativeAdResponseModel.subItems[position].body.orEmpty()
            )
        )
    }

    /**
     * Creates a fresh tracker bound to the given response on each call.
     */
    object NativeCarouselTrackerFactory : CarouselItemListener.Factory {
        override fun create(
            nativeAdResponseModel: NativeAdResponseModel,
            listener: AdEventTracker?
        ): CarouselItemListener {
            return NativeCarouselTracker(nativeAdResponseModel, listener)
        }

    }

}
