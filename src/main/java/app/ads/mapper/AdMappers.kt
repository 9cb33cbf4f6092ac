/*
 * Three small mappers from config-service models, which may be null, to the app's ad models. Each
 * fills a missing config or field with a fixed default.
 */
package app.ads.mapper

import app.ads.AdPerformance
import app.ads.AdType
import app.ads.NativeAdConfig
import be.pellatix.advertising.banner.model.AdTypeConfig
import be.pellatix.advertising.banner.model.PerformanceConfig

/** The slot's performance settings; no threshold in the config keeps the default. */
class AdPerformanceMapper {
    fun toAdPerformance(config: PerformanceConfig?): AdPerformance =
        AdPerformance(config?.memoryThreshold?.toInt() ?: AdPerformance.defaultMemoryThreshold)
}

/** Which kinds of ad the slot takes: a banner unless the config says otherwise. */
class AdTypeMapper {
    /**
     * Each flag falls back on its own. A config with only native = true gives banner true, native
     * true and video false, so banner is off only when it is explicitly false.
     */
    fun toAdType(config: AdTypeConfig?): AdType =
        AdType(banner = config?.banner ?: true, nativeAd = config?.native ?: false, video = config?.video ?: false)
}

/** The native-ad texts of the slot's config. */
class NativeAdConfigMapper {
    fun toNativeAdConfig(config: be.pellatix.advertising.banner.model.NativeAdConfig?): NativeAdConfig =
        NativeAdConfig(defaultText = config?.defaultText, wordSeparator = config?.wordSeparator)
}
