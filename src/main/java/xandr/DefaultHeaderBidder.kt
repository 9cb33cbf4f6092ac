/*
 * Asks the Criteo SDK wrapper for a slot's bid and returns it as request keywords. The wrapper is
 * a constructor parameter that defaults to the shared object, so another can be passed in.
 */
package xandr

import ads.device.Logger2
import app.banner.xandr.AdConfig
import app.consent2.AdConsentChecker
import criteo.CriteoSdkWrapper

/** Criteo's header bidding on a Xandr slot: the slot's Criteo bid, as the keywords Criteo puts on a request. */
internal class DefaultHeaderBidder(private val criteoSdk: CriteoSdkWrapper = CriteoSdkWrapper) : HeaderBidder {
    override suspend fun provideKeywords(adConfig: AdConfig, tracker: AdConsentChecker): Map<String, String> {
        // As for Ad Manager slots: the Criteo placement and sizes of the slot's header bidding, else the slot's own.
        val criteo = adConfig.slot.headerBidding?.criteo
        // addBid fills this map in place and it is returned as is. The tracker argument takes no
        // part here.
        val keywords = mutableMapOf<String, String>()
        criteoSdk.addBid(keywords, criteo?.placementIdAndroid ?: adConfig.slot.inventoryCode, criteo?.sizes ?: adConfig.adSizes)
        Logger2.logDebug("Criteo: bid keywords $keywords for ${adConfig.slot.slotName}")
        return keywords
    }
}
