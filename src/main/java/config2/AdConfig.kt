/*
 * Models an ad slot's configuration as one of three variants (disabled, Dfp or Xandr), each
 * carrying ad UX and performance settings. toModel turns the variant into the matching
 * AdConfigSpec model by passing its fields through in positional order. Xandr external user ids
 * are rebuilt as ExternalUserIdModel from their source and preferred id.
 */
package config2

import ads.device.AdConfigSpec
import app.ads.AdPerformance
import app.ads.AdType
import app.ads.AdUx
import app.ads.HeaderBidding
import app.ads.NativeAdConfig
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds
import be.pellatix.advertising.banner.model.XandrExternalUserId
import adconfig.DfpAdConfigModel
import xandr.ExternalUserIdModel
import xandr.XandrAdConfigModel

/**
 * Being sealed lets the when in toModel cover every variant without an else branch, so a new
 * subclass fails to compile until toModel handles it.
 */
sealed class AdConfig: AdConfigSpec {

    abstract val adUx: AdUx

    abstract val adPerformance: AdPerformance

    /**
     * Only adUx is required here; adPerformance and adType fall back to their no-argument
     * constructors.
     */
    data class Disabled(
        override val adUx: AdUx,
        override val adPerformance: AdPerformance = AdPerformance(),
        val adType: AdType = AdType(),
    ) : AdConfig()

    data class Dfp(
        val adUnit: String,
        val sizes: List<Any>,
        val gdprConsent: String?,
        val consents: Consents?,
        val targeting: Map<String, Any>,
        val deviceTargetingMappings: Map<String, Any>,
        val headerBidding: HeaderBidding?,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance,
        val adType: AdType,
    ) : AdConfig()

    /**
     * Of the Xandr fields, only memberId, targetingFilterKeys, consents and headerBidding may be
     * null.
     */
    data class Xandr(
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
        val userIds: Map<String, Any>,
        val preferredPublisherId: List<Any>,
        val externalUserIds: List<XandrExternalUserId>,
        val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance,
        val adType: AdType,
    ) : AdConfig()

    fun toModel(): AdConfigSpec {
        /**
         * Arguments are positional. XandrAdConfigModel takes adUx, adPerformance and adType before
         * userIds, unlike the declaration order above, and swapping two parameters of the same
         * type, such as the Map fields, would still compile.
         */
        return when(this) {
            is Disabled -> DisabledAdConfig(adUx, adPerformance, adType)
            is Dfp -> DfpAdConfigModel(
                adUnit,
                sizes,
                gdprConsent,
                consents,
                targeting,
                deviceTargetingMappings,
                headerBidding,
                adUx,
                adPerformance,
                adType,
            )
            is Xandr -> XandrAdConfigModel(
                memberId,
                slotName,
                inventoryCode,
                sizes,
                targeting,
                targetingArrayKeys,
                targetingFilterKeys,
                deviceTargetingMappings,
                consents,
                headerBidding,
                nativeAdConfig,
                adUx,
                adPerformance,
                adType,
                userIds,
                preferredPublisherId,
                externalUserIds.map { ExternalUserIdModel(it.userIdSource, it.preferredUserId) },
                automaticallyAddedDeviceIds
            )
        }
    }
}
