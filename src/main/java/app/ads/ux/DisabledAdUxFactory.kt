/*
 * Maps a disabled config-service ad configuration to AdConfig.Disabled, wrapping what
 * AdConfigMapper returns for a null input.
 */
package app.ads.ux

import app.ads.builder.AdConfigMapper
import config2.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

class DisabledAdUxFactory(
    private val configServiceAdUxBuilder: AdConfigMapper = AdConfigMapper(),
) : AdUxFactory {
    override fun createDisabledUx(
        staticConfig: ConfigServiceAdConfig.Disabled,
    ): AdConfig.Disabled {
        return AdConfig.Disabled(configServiceAdUxBuilder.toAdConfig(null))
    }
}
