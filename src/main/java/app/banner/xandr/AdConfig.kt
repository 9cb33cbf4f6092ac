/*
 * Adapts one Xandr slot config to the shapes the ad view setup reads: keywords as string maps and
 * nested settings as small holder classes. Every value except consents is computed once, when the
 * object is made; consents is read from slot on each access.
 */
package app.banner.xandr

import ads.device.AdSize2
import app.ads.AdPosition
import app.ads.NativeAdConfig
import be.pellatix.advertising.banner.base.model.Consents
import config2.AdConfig.Xandr

/**
 * What the Xandr ad view of one slot is made with: the slot's config ([slot]) under the names the
 * Xandr calls read, with the member id of the init config's Xandr block.
 */
class AdConfig(val slot: Xandr, val memberId: Int) {
    val consents: Consents? get() = slot.consents

    /** The user id keys in order of preference; the first one with a value is the publisher's user id. */
    val userIdKeys: List<String> = slot.preferredPublisherId.map { it.toString() }
    /**
     * User ids, extra keywords and allowed keys are all turned to text with toString, so an id
     * value of 42 becomes "42".
     */
    val userIdValues: Map<String, String> = slot.userIds.mapValues { it.value.toString() }
    val externalUserIds: List<ExternalUserId> = slot.externalUserIds.map { ExternalUserId(it.userIdSource, it.preferredUserId) }
    /**
     * Only the AAID switch of the automatically added device ids is carried over.
     */
    val deviceSettings = DeviceSettings(aaidAllowed = slot.automaticallyAddedDeviceIds.aaid)

    /** A code that is not a number leaves the code the loader was made with. */
    val inventoryCode: Int? = slot.inventoryCode.toIntOrNull()

    /** No slot config names a renderer, so the SDK's own renderer draws the ad. */
    val rendererConfig = RendererConfig()
    /**
     * Demand takes the ad type flags in order: banner, native, video.
     */
    val demand = Demand(slot.adType.banner, slot.adType.nativeAd, slot.adType.video)
    /**
     * Only entries that are AdSize2 are kept; size objects of any other type are dropped.
     */
    val adSizes: List<AdSize2> = slot.sizes.filterIsInstance<AdSize2>()
    val videoPlayer = with(slot.adUx) {
        // The arguments are positional, and the learn-more control and text become the
        // click-through ones, so the order must match VideoPlayer's parameters.
        VideoPlayer(
            showVideoTopBar, showVideoAdText, videoAdText, showVideoFullScreenControl,
            showVideoLearnMoreControl, videoLearnMoreText, showVideoVolumeControl,
        )
    }

    /** The slot's targeting; a list value is one comma-separated value (see [multiValueKeywords]). */
    val customKeywords: Map<String, String> = slot.targeting.mapValues { (_, value) ->
        if (value is List<*>) value.joinToString(",") else value.toString()
    }
    val extraKeywords: Map<String, String> = slot.deviceTargetingMappings.mapValues { it.value.toString() }
    /**
     * A null targetingFilterKeys stays null rather than becoming an empty list.
     */
    val allowedKeywords: List<String>? = slot.targetingFilterKeys?.map { it.toString() }
    val multiValueKeywords: List<String> = slot.targetingArrayKeys.map { it.toString() }
    val placement = Placement(slot.adUx.openAdBehavior)
    /**
     * params reuses customKeywords, so list values arrive comma-joined: [a, b] becomes "a,b".
     */
    val requestConfig = RequestConfig(siteId = slot.slotName, params = customKeywords, nativeAdConfig = slot.nativeAdConfig)

    class ExternalUserId(val source: String, val keys: List<String>)

    class DeviceSettings(val aaidAllowed: Boolean)

    class RendererConfig(val rendererId: String? = null)

    class Demand(val bannerDemand: Boolean, val nativeDemand: Boolean, val videoDemand: Boolean)

    class VideoPlayer(
        val showTopBar: Boolean,
        val showAdText: Boolean,
        val adText: String,
        val showFullScreenControl: Boolean,
        val showClickThroughControl: Boolean,
        val clickThroughText: String,
        val showVolumeControl: Boolean,
    )

    class Placement(val position: AdPosition)

    /** The slot a native ad's template is picked for, the parameters of its feed enrichment and its texts' settings. */
    class RequestConfig(val siteId: String, val params: Map<String, String>, val nativeAdConfig: NativeAdConfig)
}
