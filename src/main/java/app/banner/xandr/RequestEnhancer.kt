/*
 * A suspending contract that returns extra string keywords for one ad config, given the consent
 * checker.
 */
package app.banner.xandr

import app.consent2.AdConsentChecker

/** Adds its own keywords (e.g. a header bidder's bids) to a Xandr ad request. */
interface RequestEnhancer {
    suspend fun provideKeywords(adConfig: AdConfig, tracker: AdConsentChecker): Map<String, String>
}
