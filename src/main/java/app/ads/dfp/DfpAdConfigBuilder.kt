/*
 * Turns a config-service Dfp slot config into AdConfig.Dfp. Its arguments come from the config's
 * fields and from four sub-mappers for header bidding, ux, performance and ad type. The mappers
 * are constructor parameters with defaults, so a caller can pass its own.
 */
package app.ads.dfp

import ads.device.AdSize2
import ads.device.KeyValueConverter
import app.ads.builder.AdConfigMapper
import app.ads.builder.CriteoConfigMapper
import app.ads.mapper.AdPerformanceMapper
import app.ads.mapper.AdTypeMapper
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import config2.AdConfig

/** Builds the ad config of a Google Ad Manager slot. */
interface DfpAdConfigBuilder {
    fun build(config: ConfigServiceAdConfig.Dfp, consents: Consents?, adUnit: String?, clientTargeting: Map<String, Any>): AdConfig
}

/**
 * The ad unit given by the caller wins over the config's; targeting is the config's, then the
 * Android-only values, then the client's, later keys overwriting earlier ones.
 */
class DefaultDfpAdConfigBuilder(
    private val adUxMapper: AdConfigMapper = AdConfigMapper(),
    private val adPerformanceMapper: AdPerformanceMapper = AdPerformanceMapper(),
    private val adTypeMapper: AdTypeMapper = AdTypeMapper(),
    private val headerBiddingMapper: CriteoConfigMapper = CriteoConfigMapper(),
) : DfpAdConfigBuilder {
    /**
     * The arguments are positional, so their order must match AdConfig.Dfp's constructor. Example
     * of the merge: targeting {a=1}, targetingAndroid {a=2, b=3} and client {b=4} give {a=2, b=4}
     * before KeyValueConverter.convert runs.
     */
    override fun build(config: ConfigServiceAdConfig.Dfp, consents: Consents?, adUnit: String?, clientTargeting: Map<String, Any>) =
        AdConfig.Dfp(
            adUnit ?: config.adUnitAndroid,
            config.sizes.map { AdSize2(it.width.toInt(), it.height.toInt()) },
            null,
            consents,
            KeyValueConverter.convert(config.targeting + config.targetingAndroid + clientTargeting),
            config.deviceTargetingMappings,
            headerBiddingMapper.toCriteoConfig(config.headerBidding),
            adUxMapper.toAdConfig(config.ux),
            adPerformanceMapper.toAdPerformance(config.performance),
            adTypeMapper.toAdType(config.adType),
        )
}
