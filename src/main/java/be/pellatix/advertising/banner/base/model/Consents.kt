/*
 * Holds seven consent flags, serializable by both kotlinx.serialization and java.io, and derives
 * ad decisions from subsets of them.
 */
package be.pellatix.advertising.banner.base.model

import kotlinx.serialization.Serializable

@Serializable
data class Consents constructor(
    val storeAndOrAccessInfoAllowed: Boolean,
    val selectBasicAdsAllowed: Boolean,
    val createPersonalizedAdsProfileAllowed: Boolean,
    val selectPersonalisedAdsAllowed: Boolean,
    val measureAdPerformanceAllowed: Boolean,
    val applyMarketResearchAllowed: Boolean,
    val developAndImproveProductsAllowed: Boolean,
) : java.io.Serializable {
    /**
     * Needs five flags; neither personalization flag is checked, so this can be true while
     * shouldUseNPAFlag is also true.
     */
    val canShowGoogleAds get() = this.storeAndOrAccessInfoAllowed &&
            this.selectBasicAdsAllowed &&
            this.measureAdPerformanceAllowed &&
            this.applyMarketResearchAllowed &&
            this.developAndImproveProductsAllowed
    val canUseDeviceClass get() = this.createPersonalizedAdsProfileAllowed &&
            this.selectPersonalisedAdsAllowed &&
            this.storeAndOrAccessInfoAllowed
    /**
     * True if either personalization flag is false; profile allowed but selection denied gives
     * true, so isTargetedAdsEnabled is false.
     */
    val shouldUseNPAFlag get() = !this.createPersonalizedAdsProfileAllowed ||
            !this.selectPersonalisedAdsAllowed
    val isTargetedAdsEnabled get() = !shouldUseNPAFlag
}
