/*
 * Reads three consent flags from a loose map, using toString().toBoolean(), so only "true" in any
 * case gives true. A missing key turns into the text "null", which gives false.
 */
package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

internal object UserProfileConsentBuilder : Builder<Map<String, Any>, UserProfileConsent> {

    override fun build(param: Map<String, Any>): UserProfileConsent {
        return UserProfileConsent(
            storeAndOrAccessInfoAllowed = param["storeAndOrAccessInfoAllowed"].toString().toBoolean(),
            createPersonalizedAdsProfileAllowed = param["createPersonalizedAdsProfileAllowed"].toString().toBoolean(),
            selectPersonalisedAdsAllowed = param["selectPersonalisedAdsAllowed"].toString().toBoolean()
        )
    }
}
