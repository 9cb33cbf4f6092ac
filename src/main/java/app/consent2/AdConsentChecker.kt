/*
 * Answers ad-consent questions for the ad code. Once setConsentProvider has been called, each
 * answer comes from the provider's custom permission for a fixed key. Until then, each answer
 * falls back to the Consents snapshot passed to setConsents.
 */
package app.consent2

import be.pellatix.advertising.banner.base.model.Consents
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class AdConsentChecker {

    private val targetingKey = "share-ad-targeting-params"
    private val deviceTargetingKey = "share-ad-device-targeting-params"
    private val devicePropertiesKey = "share-ad-device-properties"
    private val googleAdsKey = "show-google-ads"
    private val adFreeKey = "ad-free"

    private var consentProvider: ConsentProvider? = null
    /**
     * Starts with all seven flags false, so every fallback answers false until setConsents
     * replaces it.
     */
    private var consents = Consents(false, false, false, false, false, false, false)

    fun isAdFree(): Boolean {
        // Unlike the other checks, this one has no Consents fallback: without a provider it is
        // always false.
        return consentProvider?.hasCustomPermission(adFreeKey) ?: false
    }

    fun canShowGoogleAds(): Boolean {
        return consentProvider?.hasCustomPermission(googleAdsKey) ?: consents.canShowGoogleAds
    }

    fun canUseDeviceProperties(): Boolean {
        // Device properties and device targeting share the same fallback flag, canUseDeviceClass.
        return consentProvider?.hasCustomPermission(devicePropertiesKey) ?: consents.canUseDeviceClass
    }

    fun canUseDeviceTargeting(): Boolean {
        return consentProvider?.hasCustomPermission(deviceTargetingKey) ?: consents.canUseDeviceClass
    }

    fun useNonPersonalizedAds(): Boolean {
        // The provider answer is inverted, so a granted targeting permission means personalized
        // ads and this returns false. Without a provider, the NPA flag is used unchanged.
        return consentProvider?.hasCustomPermission(targetingKey)?.not()
            ?: consents.shouldUseNPAFlag
    }

    fun allowTargetedAds(): Boolean {
        return consentProvider?.hasCustomPermission(targetingKey) ?: consents.isTargetedAdsEnabled
    }

    fun setConsentProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
    }

    fun setConsents(consent: Consents) {
        consents = consent
    }

}
