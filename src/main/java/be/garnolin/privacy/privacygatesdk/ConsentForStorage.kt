/*
 * Holds one consent in the form it is cached on the device: a validity flag plus the key-value map
 * that ConsentRepository.saveConsent writes to shared preferences. It is built either from a
 * fetched FetchConsentResponse or, via createMinimalConsent, from a fixed map that
 * ConsentProviderImpl later reads back through the same keys. Each map value is stored as an int
 * when it is a Number and as a string otherwise.
 */
package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.FetchConsentResponse

/**
 * A null mobileStorageData makes saveConsent leave the previously stored IABTCF_ and
 * dpg-pg-backend- keys untouched and update only the validity flag and expiration date.
 */
data class ConsentForStorage(
    val hasValidConsent: Boolean,
    val mobileStorageData: Map<String, Any>?
) {
    /**
     * Copies the validity flag and storage map straight from the fetch response, so a response
     * without storage data yields null here.
     */
    constructor(consentResponse: FetchConsentResponse) :
        this(consentResponse.hasValidConsent, consentResponse.mobileSdkStorageData)

    companion object {
        /**
         * Creates a minimal consent that only allows functional and analytics purposes
         */
        fun createMinimalConsent(minimalTcString: String = "CP6ywkAP6ywkAGbABAENAQEgAAAAAAAAAAIgAAAAAAAA.YAAAAAAAAAAA"): ConsentForStorage {
            // The map covers the IABTCF_ keys plus the dpg-pg-backend- keys that
            // ConsentProviderImpl reads. minimalTcString goes into both IABTCF_TCString and
            // dpg-pg-backend-tc-string, so tcString returns it. The consent string
            // "functional|analytics" makes isCustomPurposeAllowed("analytics") true. The
            // tracking-consents JSON decodes in trackingConsents to a map in which only functional
            // and analytics are true.
            val mobileStorageData: Map<String, Any> = mapOf(
                "IABTCF_VendorConsents" to "0",
                "IABTCF_PurposeOneTreatment" to 0,
                "IABTCF_PublisherCC" to "NL",
                "IABTCF_PublisherConsent" to "",
                "IABTCF_gdprApplies" to 1,
                "IABTCF_SpecialFeaturesOptIns" to "",
                "IABTCF_VendorLegitimateInterests" to "",
                "IABTCF_PublisherLegitimateInterests" to "",
                "IABTCF_PublisherCustomPurposesConsents" to "",
                "IABTCF_TCString" to minimalTcString,
                "IABTCF_UseNonStandardTexts" to 0,
                "IABTCF_PolicyVersion" to 4,
                "IABTCF_AddtlConsent" to "2~~dv.",
                "IABTCF_PurposeConsents" to "",
                "IABTCF_PurposeLegitimateInterests" to "",
                "IABTCF_PublisherCustomPurposesLegitimateInterests" to "",
                "IABTCF_CmpSdkID" to 411,
                "IABTCF_CmpSdkVersion" to 1,
                "dpg-pg-backend-tc-string" to minimalTcString,
                "dpg-pg-backend-dpg-consent-string" to "functional|analytics",
                "dpg-pg-backend-is-authenticated-consent" to "false",
                "dpg-pg-backend-tracking-consents" to "{\n" +
                    "  \"advertising1\": false,\n" +
                    "  \"advertising2\": false,\n" +
                    "  \"advertising3\": false,\n" +
                    "  \"advertising4\": false,\n" +
                    "  \"advertising7\": false,\n" +
                    "  \"advertising9\": false,\n" +
                    "  \"advertising10\": false,\n" +
                    "  \"marketing\": false,\n" +
                    "  \"functional\": true,\n" +
                    "  \"deviceLocation\": false,\n" +
                    "  \"analytics\": true,\n" +
                    "  \"personalisation\": false,\n" +
                    "  \"socialMedia\": false,\n" +
                    "  \"targetedAdvertising\": false,\n" +
                    "  \"nonPersonalisedAds\": false\n" +
                    "}"
            )
            // The minimal consent is marked valid, so after saving it fetchConsentCacheInfo
            // reports hasValidConsent as true.
            return ConsentForStorage(
                hasValidConsent = true,
                mobileStorageData = mobileStorageData
            )
        }
    }
}
