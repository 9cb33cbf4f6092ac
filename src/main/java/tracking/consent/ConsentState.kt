/*
 * Holds the latest tracking consent and consent provider, answers consent queries from them, and
 * notifies an optional listener whenever either one is set. If a provider is set and returns a
 * consent map, that map is used. Otherwise the tracking consent is turned into a fixed map of
 * named flags. Both setters take non-null values, so neither source can be cleared once it has
 * been set.
 */
package tracking.consent

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import sdk.TrackingListener
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class ConsentState(private val listener: TrackingListener?) : Consents {
    private var trackingConsent: TrackingConsent? = null
    private var consentProvider: ConsentProvider? = null

    // A consent provider takes precedence over a plain tracking consent
    override fun getConsents(): Map<String, Boolean> {
        val provider = consentProvider
        if (provider != null) {
            // If a provider is set but its trackingConsents is null, the code falls through to the
            // tracking consent instead of returning an empty map.
            val trackingConsents: Map<String, Boolean>? = provider.trackingConsents
            if (trackingConsents != null) {
                return trackingConsents
            }
        }
        val consent = trackingConsent
        if (consent != null) {
            // createPersonalisedContentProfile, selectPersonalisedContent and
            // contentRecommendation are not mapped here, although isIdentifiableAllowed reads
            // them.
            return mapOf(
                "advertising1" to consent.storeAndOrAccessInfoAllowed,
                "advertising2" to consent.selectBasicAdsAllowed,
                "advertising3" to consent.createPersonalisedAdsProfileAllowed,
                "advertising4" to consent.selectPersonalisedAdsAllowed,
                "advertising7" to consent.measureAdPerformanceAllowed,
                "advertising9" to consent.applyMarketResearchAllowed,
                "advertising10" to consent.developAndImproveProductsAllowed,
                "analytics" to consent.analytics,
                "deviceLocation" to consent.deviceLocation,
                "functional" to consent.functional,
                "marketing" to consent.marketing,
                "nonPersonalisedAds" to consent.nonPersonalisedAds,
                "personalisation" to consent.personalisation,
                "socialMedia" to consent.socialMediaCookies,
                "targetedAdvertising" to consent.targetedAdvertising
            )
        }
        // Reached when neither source is set, or when only a provider is set and it has no consent
        // map.
        return emptyMap()
    }

    override fun hasAnyConsent(): Boolean {
        // True as soon as either setter has run, even if the provider later returns no consent
        // map.
        return trackingConsent != null || consentProvider != null
    }

    override fun isIdentifiableAllowed(): Boolean {
        val provider = consentProvider
        if (provider != null) {
            // When a provider is set, this custom permission alone decides the result. The
            // tracking consent is not consulted even if it is set.
            return provider.hasCustomPermission("identifiable-snowplow")
        }
        val consent = trackingConsent
        // Every listed flag must be true, so a single refusal, or no consent at all, makes this
        // false.
        return consent != null && consent.storeAndOrAccessInfoAllowed && consent.selectBasicAdsAllowed &&
            consent.createPersonalisedAdsProfileAllowed && consent.selectPersonalisedAdsAllowed &&
            consent.createPersonalisedContentProfile && consent.selectPersonalisedContent &&
            consent.measureAdPerformanceAllowed && consent.applyMarketResearchAllowed &&
            consent.developAndImproveProductsAllowed && consent.contentRecommendation && consent.socialMediaCookies
    }

    fun setTrackingConsent(trackingConsent: TrackingConsent) {
        this.trackingConsent = trackingConsent
        // The listener is notified on every call, even if the same consent object is set again.
        listener?.onResponse(TrackingResponse.Info.ConsentChanged)
    }

    fun setConsentProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        listener?.onResponse(TrackingResponse.Info.ConsentChanged)
    }
}
