/*
 * A single-method contract: implementations get only the Disabled config and must still return a
 * full AdConfig.
 */
package app.ads.ux

import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import config2.AdConfig

/** Makes the ad config of a slot that the config service switched off. */
interface AdUxFactory {
    fun createDisabledUx(staticConfig: ConfigServiceAdConfig.Disabled): AdConfig
}
