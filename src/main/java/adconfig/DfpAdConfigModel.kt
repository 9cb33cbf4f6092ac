package adconfig

import ads.device.AdConfigSpec
import ads.device.AdSize2
import app.ads.AdPerformance
import app.ads.AdType
import app.ads.AdUx
import app.ads.HeaderBidding
import be.pellatix.advertising.banner.base.model.Consents

/** A Google Ad Manager slot as the ad views take it. */
data class DfpAdConfigModel(
    val adUnit: String,
    val sizes: List<Any>,
    val gdprConsent: String?,
    val consents: Consents?,
    val targeting: Map<String, Any>,
    val deviceTargetingMappings: Map<String, Any>,
    val headerBidding: HeaderBidding?,
    val adUx: AdUx,
    val adPerformance: AdPerformance,
    val adType: AdType,
) : AdConfigSpec {
    /** The slot's own Android ad unit, as header bidders take it when their config names none. */
    val placementIdAndroid: String get() = adUnit

    /** The slot's own sizes, as header bidders take them when their config names none. */
    val defaultSizes: List<AdSize2> get() = sizes.filterIsInstance<AdSize2>()
}
