/*
 * Tracking callbacks for a native ad's lead form; setAdContext takes the ad's item index, auction
 * id and template name. The Factory makes one instance per lead form state, with a tracker that
 * may be null. AdInteraction is another name for LeadformAction, not a separate type.
 */
package app.banner.xandr

import ads.tracking.AdEventTracker
import event.LeadformAction
import leadform.LeadformState

/** What a native ad's lead form reports for tracking: its pages shown and its controls used, in the context of its ad. */
interface LeadformEvents {
    fun onCtaClicked(ctaText: String, adInteraction: AdInteraction)

    fun setAdContext(itemIndex: Int, auctionId: String, templateName: String)

    fun onLeadformShown()

    /** Makes the events of one lead form. */
    interface Factory {
        fun create(leadformState: LeadformState, listener: AdEventTracker?): LeadformEvents
    }
}

/** What the user did with a lead form, as its click event names it. */
typealias AdInteraction = LeadformAction
