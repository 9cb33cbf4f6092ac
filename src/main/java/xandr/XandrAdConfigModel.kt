package xandr

import ads.device.AdConfigSpec
import app.ads.AdPerformance
import app.ads.AdType
import app.ads.AdUx
import app.ads.HeaderBidding
import app.ads.NativeAdConfig
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds

/** A Xandr slot as the ad views take it. */
data class XandrAdConfigModel(
    val memberId: Int?,
    val slotName: String,
    val inventoryCode: String,
    val sizes: List<Any>,
    val targeting: Map<String, Any>,
    val targetingArrayKeys: List<Any>,
    val targetingFilterKeys: List<Any>?,
    val deviceTargetingMappings: Map<String, Any>,
    val consents: Consents?,
    val headerBidding: HeaderBidding?,
    val nativeAdConfig: NativeAdConfig,
    val adUx: AdUx,
    val adPerformance: AdPerformance,
    val adType: AdType,
    val userIds: Map<String, Any>,
    val preferredPublisherId: List<Any>,
    val externalUserIds: List<ExternalUserIdModel>,
    val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds,
) : AdConfigSpec

/** A user id that Xandr gets from an outside source. */
data class ExternalUserIdModel(val userIdSource: String, val preferredUserId: List<String>)
