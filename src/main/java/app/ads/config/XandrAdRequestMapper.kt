/*
 * Turns a config-service Xandr ad definition into the request config used to load a Xandr ad. The
 * interface entry point forwards to the public builder. The builder merges three targeting maps
 * into one key-value set, copies the static slot fields, and hands each nested section (header
 * bidding, native, UX, performance, ad type) to its own injected mapper.
 */
package app.ads.config

import app.ads.builder.AdConfigMapper
import app.ads.mapper.AdPerformanceMapper
import app.ads.mapper.AdTypeMapper
import app.ads.builder.CriteoConfigMapper
import app.ads.mapper.NativeAdConfigMapper
import config2.AdConfig.Xandr as XandrAdConfig
import ads.device.AdSize2
import ads.device.KeyValueConverter

import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * Each sub-mapper defaults to a new instance, so the class can be built with no arguments or with
 * replacements passed in.
 */
public class XandrAdRequestMapper(
  private val configServiceAdUxBuilder: AdConfigMapper = AdConfigMapper(),
  private val configServiceAdPerformanceBuilder: AdPerformanceMapper = AdPerformanceMapper(),
  private val configServiceAdTypeBuilder: AdTypeMapper = AdTypeMapper(),
  private val configServiceHeaderBiddingBuilder: CriteoConfigMapper = CriteoConfigMapper(),
  private val configServiceNativeAdConfigBuilder: NativeAdConfigMapper = NativeAdConfigMapper(),
) : AdRequestMapper<ConfigServiceAdConfig.Xandr> {
  /**
   * Only renames the arguments: overrides become client targeting, and user targeting data becomes
   * the user IDs.
   */
  override fun toRequest(
    config: ConfigServiceAdConfig.Xandr,
    consents: Consents?,
    overrides: Map<String, Any>,
    userTargetingData: Map<String, Any>,
  ): XandrAdConfig =
    buildRequest(
      staticConfig = config,
      consents = consents,
      clientTargeting = overrides,
      userIds = userTargetingData,
    )

  /**
   * Builds a [XandrAdConfig] based on the passed config parameters.
   */
  public fun buildRequest(
    staticConfig: ConfigServiceAdConfig.Xandr,
    consents: Consents?,
    clientTargeting: Map<String, Any>,
    userIds: Map<String, Any>,
  ): XandrAdConfig {
    // Later putAll calls replace earlier values for the same key, so Android targeting beats
    // client targeting, which beats shared targeting. For example, with a=1, a=2 and a=3 added in
    // that order, the map ends with a=3.
    val keyValues =
      staticConfig.targeting.toMutableMap<String, Any?>().apply {
        // Put client specific targeting parameters
        putAll(clientTargeting)
        // Put the ad specific targeting parameters
        putAll(staticConfig.targetingAndroid)
      }

    // The arguments are positional, so their order must match the XandrAdConfig constructor. A
    // null member ID stays null, and missing automatically added device IDs fall back to a default
    // instance.
    return XandrAdConfig(
      staticConfig.memberId?.toInt(),
      staticConfig.slotName,
      staticConfig.inventoryCodeAndroid,
      staticConfig.sizes.map { AdSize2(it.width.toInt(), it.height.toInt()) },
      KeyValueConverter.convert(keyValues),
      staticConfig.targetingArrayKeys,
      staticConfig.targetingFilterKeysAndroid,
      staticConfig.deviceTargetingMappings,
      consents,
      configServiceHeaderBiddingBuilder.toCriteoConfig(staticConfig.headerBidding),
      configServiceNativeAdConfigBuilder.toNativeAdConfig(staticConfig.nativeAdConfig),
      userIds,
      staticConfig.preferredPublisherId,
      staticConfig.externalUserIds,
      staticConfig.automaticallyAddedDeviceIds
          ?: XandrAutomaticallyAddedDeviceIds(),
      configServiceAdUxBuilder.toAdConfig(staticConfig.ux),
      configServiceAdPerformanceBuilder.toAdPerformance(staticConfig.performance),
      configServiceAdTypeBuilder.toAdType(staticConfig.adType),
    )
  }
}
