/*
 * Accepts the static ad configuration as a map, serialises it with toConfigString, and delegates
 * all further building to a string-based AdConfigBuilder. Both interface methods narrow their Any
 * argument to Map and funnel into buildAdFromStaticConfig. The consent-free path also ends there,
 * passing null consents and a null ad unit. Whatever the string builder returns is passed back
 * unchanged.
 */
package app.ads.builder

import android.content.Context
import ads.config.AdConfigProvider
import ads.config.ConditionalAdConfigProvider
import config2.AdConfig
import app.ads.dfp.DefaultDfpAdConfigBuilder
import app.ads.dfp.DfpAdConfigBuilder
import app.ads.util.toConfigString
import app.ads.ux.AdUxFactory
import app.ads.ux.DisabledAdUxFactory
import app.ads.config.AdRequestMapper
import app.ads.config.XandrAdRequestMapper
import be.pellatix.advertising.banner.base.model.Consents

class CompositeAdConfigBuilder(
    private val stringAdConfigBuilder: AdConfigBuilder = ConfigServiceAdConfigBuilder(),
    private val disabledAdConfigBuilder: AdUxFactory = DisabledAdUxFactory(),
    private val dfpAdConfigBuilder: DfpAdConfigBuilder = DefaultDfpAdConfigBuilder(),
    private val xandrAdConfigBuilder: AdRequestMapper<be.pellatix.advertising.banner.model.ConfigServiceAdConfig.Xandr> = XandrAdRequestMapper(),
    private val clientSideConfigSelector: AdConfigProvider = ConditionalAdConfigProvider(),
    private val consentsBuilder: ConsentsBuilder = ConsentsBuilder(),
) : AdConfigBuilder {
    /**
     * staticConfig must be a Map; any other type throws ClassCastException at this cast.
     */
    override fun buildAd(
        context: Context,
        staticConfig: Any,
        consents: Consents?,
        adUnit: String?,
        clientTargeting: Map<*, *>,
        userIds: Map<*, *>
    ): AdConfig = buildAdFromStaticConfig(context, staticConfig as Map<*, *>, consents, adUnit, clientTargeting, userIds)
    override fun buildAdWithoutConsents(
        context: Context,
        staticConfig: Any,
        clientTargeting: Map<*, *>,
        userIds: Map<*, *>,
    ): AdConfig = buildAdWithoutConsentsFromStaticConfig(context, staticConfig as Map<*, *>, clientTargeting, userIds)
    fun buildAdFromStaticConfig(
        context: Context,
        staticConfig: Map<*, *>,
        consents: Consents?,
        adUnit: String?,
        clientTargeting: Map<*, *>,
        userIds: Map<*, *>
    ): AdConfig {
        // The map is turned into text here because the delegate's buildAd receives a string for
        // staticConfig.
        val configString = staticConfig.toConfigString()
        return stringAdConfigBuilder.buildAd(context, configString, consents, adUnit, clientTargeting, userIds)
    }
    /**
     * Equivalent to buildAdFromStaticConfig with both consents and adUnit set to null.
     */
    fun buildAdWithoutConsentsFromStaticConfig(
        context: Context,
        staticConfig: Map<*, *>,
        clientTargeting: Map<*, *>,
        userIds: Map<*, *>
    ): AdConfig = buildAdFromStaticConfig(context, staticConfig, null, null, clientTargeting, userIds)
}
