package adconfig

import ads.device.AdConfigSpec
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
) : AdConfigSpec
