/*
 * Returns an empty map for every slot, whatever the config or consent checker.
 */
package xandr

import app.banner.xandr.AdConfig
import app.consent2.AdConsentChecker

/** Xandr's own auction, which every request takes part in: it adds no keywords of its own. */
internal class StandardHeaderBidder : HeaderBidder {
    override suspend fun provideKeywords(adConfig: AdConfig, tracker: AdConsentChecker): Map<String, String> = emptyMap()
}
