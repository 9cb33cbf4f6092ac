/*
 * Suspends while it works and applies the keywords to the passed view directly, returning nothing.
 */
package app.banner.xandr

import app.consent2.AdConsentChecker
import com.appnexus.opensdk.BannerAdView

/** Sets a Xandr ad request's keywords on its view before the ad is loaded. */
interface XandrKeyWordsProcessor {
    suspend fun enhanceRequest(view: BannerAdView, adConfig: AdConfig, tracker: AdConsentChecker)
}
