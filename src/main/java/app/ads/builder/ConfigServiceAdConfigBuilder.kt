/*
 * Builds an AdConfig from a string configuration. The clientSideConfigSelector first resolves the
 * string and client targeting into one ConfigServiceAdConfig variant. That variant is then routed
 * to the matching builder: disabled UX, DFP or Xandr. The interface methods cast their loosely
 * typed arguments and call buildAdFromConfig. The consent-free variant reuses the same path with
 * null consents and a null ad unit.
 */
package app.ads.builder

import android.content.Context
import ads.config.AdConfigProvider
import ads.config.ConditionalAdConfigProvider
import config2.AdConfig
import app.ads.dfp.DefaultDfpAdConfigBuilder
import app.ads.dfp.DfpAdConfigBuilder
import app.ads.ux.AdUxFactory
import app.ads.ux.DisabledAdUxFactory
import app.ads.config.AdRequestMapper
import app.ads.config.XandrAdRequestMapper
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

class ConfigServiceAdConfigBuilder(
    val disabledAdConfigBuilder: AdUxFactory = DisabledAdUxFactory(),
    val dfpAdConfigBuilder: DfpAdConfigBuilder = DefaultDfpAdConfigBuilder(),
    val xandrAdConfigBuilder: AdRequestMapper<ConfigServiceAdConfig.Xandr> = XandrAdRequestMapper(),
    val clientSideConfigSelector: AdConfigProvider = ConditionalAdConfigProvider(),
    private val consentsBuilder: ConsentsBuilder = ConsentsBuilder(),
) : AdConfigBuilder {
    /**
     * staticConfig must be a String or this throws ClassCastException. The map casts only check
     * that each argument is a Map; key and value types are not verified here.
     */
    override fun buildAd(
        context: Context,
        staticConfig: Any,
        consents: Consents?,
        adUnit: String?,
        clientTargeting: Map<*, *>,
        userIds: Map<*, *>
    ): AdConfig = buildAdFromConfig(context, staticConfig as String, consents, adUnit, clientTargeting as Map<String, Any>, userIds as Map<String, Any>);
    override fun buildAdWithoutConsents(
        context: Context,
        staticConfig: Any,
        clientTargeting: Map<*, *>,
        userIds: Map<*, *>,
    ): AdConfig = buildAdWithoutConsentsFromConfig(context, staticConfig as String, clientTargeting as Map<String, Any>, userIds as Map<String, Any>);
    /**
     * This when has no else branch, so the three subtypes must cover every result the selector can
     * return. Each branch uses a different part of the input: the disabled branch uses only the
     * config, DFP uses consents, ad unit and targeting, and Xandr uses consents, targeting and
     * user IDs.
     */
    fun buildAdFromConfig(
        context: Context,
        staticConfig: String,
        consents: Consents?,
        adUnit: String?,
        clientTargeting: Map<String, Any>,
        userIds: Map<String, Any>
    ): AdConfig = when (val config = clientSideConfigSelector.provideConfig(context, staticConfig, clientTargeting)) {
        is ConfigServiceAdConfig.Disabled -> disabledAdConfigBuilder.createDisabledUx(config)
        is ConfigServiceAdConfig.Dfp -> dfpAdConfigBuilder.build(config, consents, adUnit, clientTargeting)
        is ConfigServiceAdConfig.Xandr -> xandrAdConfigBuilder.toRequest(config, consents, clientTargeting, userIds)
    }


    /**
     * Equivalent to buildAdFromConfig with consents and adUnit both null.
     */
    fun buildAdWithoutConsentsFromConfig(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, Any>,
        userIds: Map<String, Any>
    ): AdConfig = buildAdFromConfig(context, staticConfig, null, null, clientTargeting, userIds)
}
