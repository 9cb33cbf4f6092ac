/*
 * Defines the tracking events for carousel slides and lead forms, each with a fixed event name and
 * product string and a params map of string values. Every subtype builds its params once, when the
 * object is constructed. Positions are reported 1-based, and lead form impressions and clicks
 * stamp the creation time through formatDate. Click events share "ad_click_native" and view events
 * share "ad_view_native", while the error event has its own name.
 */
package ads.tracking

import ads.device.formatDate
import java.util.Date

sealed class AdTrackingEvent {

    abstract val eventName: String
    abstract val product: String
    /**
     * Built eagerly in each subtype's initializer, not on each read, so any timestamp inside
     * reflects when the event object was created, not when the listener receives it.
     */
    abstract val params: Map<String, String>

    data class AdCarouselSlideClick(
        private val adSlideIndex: Int,
        private val adSlideCount: Int,
        private val adAuctionId: String,
        private val adText: String
    ) : AdTrackingEvent() {
        // Properties initialise in declaration order, and params reads product and adInteraction.
        // They must stay above params, because if moved below it they would still be null when the
        // map is built.
        override val eventName: String = "ad_click_native"
        override val product: String = "seamless-carousel"
        private val adInteraction: String = "slide-click"

        // Slide index is reported 1-based.
        override val params: Map<String, String> = mapOf(
            "ad_product" to product,
            "ad_interaction" to adInteraction,
            "ad_slide_index" to (adSlideIndex + 1).toString(),
            "ad_slide_count" to adSlideCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to adText
        )
    }

    /**
     * Same keys as the slide click, differing only in event name and interaction. For example,
     * index 0 of 3 slides yields ad_slide_index "1" and ad_slide_count "3".
     */
    data class AdCarouselSlideImpression(
        private val adSlideIndex: Int,
        private val adSlideCount: Int,
        private val adAuctionId: String,
        private val adText: String
    ) : AdTrackingEvent() {
        override val eventName: String = "ad_view_native"
        override val product: String = "seamless-carousel"
        private val adInteraction: String = "slide-impression"

        override val params: Map<String, String> = mapOf(
            "ad_product" to product,
            "ad_interaction" to adInteraction,
            "ad_slide_index" to (adSlideIndex + 1).toString(),
            "ad_slide_count" to adSlideCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to adText
        )
    }

    /**
     * Data class equality covers only constructor values, so two impressions with equal arguments
     * compare equal even when their ad_timestamp values differ.
     */
    data class LeadformImpression(
        private val pageIndex: Int,
        private val pageCount: Int,
        private val adAuctionId: String,
        private val adTemplate: String
    ) : AdTrackingEvent() {
        override val eventName: String = "ad_view_native"
        override val product: String = "seamless-leadform"
        private val adInteraction: String = "leadform-impression"

        override val params: Map<String, String> = mapOf(
            "ad_product" to product,
            "ad_interaction" to adInteraction,
            "ad_template" to adTemplate,
            "ad_page_index" to (pageIndex + 1).toString(),
            "ad_page_count" to pageCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_timestamp" to Date().formatDate()
        )
    }

    /**
     * Unlike the other subtypes, the caller supplies ad_interaction here, and the button text is
     * reported under the ad_text key.
     */
    data class LeadformClick(
        private val pageIndex: Int,
        private val pageCount: Int,
        private val adAuctionId: String,
        private val adTemplate: String,
        private val ctaText: String,
        private val adInteraction: String
    ) : AdTrackingEvent() {
        override val eventName: String = "ad_click_native"
        override val product: String = "seamless-leadform"

        override val params: Map<String, String> = mapOf(
            "ad_product" to product,
            "ad_interaction" to adInteraction,
            "ad_template" to adTemplate,
            "ad_page_index" to (pageIndex + 1).toString(),
            "ad_page_count" to pageCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to ctaText,
            "ad_timestamp" to Date().formatDate()
        )
    }

    /**
     * Carries no page position or timestamp. Its reason and sdk_version keys have no ad_ prefix,
     * unlike the other params keys.
     */
    data class LeadformError(
        private val reason: String,
        private val creativeId: String,
        private val adAuctionId: String,
        private val adTemplate: String,
        private val sdkVersion: String
    ) : AdTrackingEvent() {
        override val eventName: String = "ad_leadform_error"
        override val product: String = "seamless-leadform"

        override val params: Map<String, String> = mapOf(
            "ad_product" to product,
            "reason" to reason,
            "ad_creative_id" to creativeId,
            "ad_auction_id" to adAuctionId,
            "ad_template" to adTemplate,
            "sdk_version" to sdkVersion
        )
    }
}
