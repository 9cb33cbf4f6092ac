/*
 * Derives feature permissions from three consent flags.
 */
package be.pellatix.advertising.userprofile.base.model

data class UserProfileConsent(
    private val storeAndOrAccessInfoAllowed: Boolean,
    private val createPersonalizedAdsProfileAllowed: Boolean,
    private val selectPersonalisedAdsAllowed: Boolean
) {
    /**
     * True only when all three flags are true, so a single false flag turns it off;
     * isDeviceClassAllowed below uses the same rule.
     */
    val isDmoiAllowed: Boolean = storeAndOrAccessInfoAllowed &&
        createPersonalizedAdsProfileAllowed &&
        selectPersonalisedAdsAllowed

    val isDeviceClassAllowed: Boolean = storeAndOrAccessInfoAllowed &&
        createPersonalizedAdsProfileAllowed &&
        selectPersonalisedAdsAllowed
}
