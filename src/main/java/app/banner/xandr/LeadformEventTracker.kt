/*
 * Reports leadform impressions and CTA clicks to an optional AdEventTracker. Each event is tagged
 * with the ad context stored by setAdContext and with the current page, which is read from
 * LeadformState when the event fires. setAdContext should run before either event, because until
 * then events carry 0 and empty strings. With a null listener nothing is tracked.
 */
package app.banner.xandr

import leadform.LeadformState
import ads.tracking.AdEventTracker
import ads.tracking.AdTrackingEvent

class LeadformEventTracker(
    private val leadformState: LeadformState,
    private val listener: AdEventTracker?
) : LeadformEvents {

    /**
     * Reported as pageCount in both events.
     */
    private var itemIndex = 0
    private var auctionId = ""
    private var templateName = ""

    override fun onCtaClicked(ctaText: String, adInteraction: AdInteraction) {
        listener?.track(
            AdTrackingEvent.LeadformClick(
                pageIndex = leadformState.stage.value,
                pageCount = itemIndex,
                adAuctionId = auctionId,
                adTemplate = templateName,
                ctaText = ctaText,
                adInteraction = adInteraction.value
            )
        )
    }

    override fun setAdContext(
        itemIndex: Int,
        auctionId: String,
        templateName: String
    ) {
        this.itemIndex = itemIndex
        this.auctionId = auctionId
        this.templateName = templateName
    }

    override fun onLeadformShown() {
        listener?.track(
            AdTrackingEvent.LeadformImpression(
                pageIndex = leadformState.stage.value,
                pageCount = itemIndex,
                adAuctionId = auctionId,
                adTemplate = templateName
            )
        )
    }

    /**
     * Each create call returns a new tracker, so stored ad context is never shared between the
     * returned instances.
     */
    object LeadformEventTrackerFactory : LeadformEvents.Factory {
        override fun create(
            leadformState: LeadformState,
            listener: AdEventTracker?
        ): LeadformEvents {
            return LeadformEventTracker(leadformState, listener)
        }

    }
}
