/*
 * One call turns a slot's static config string and the client targeting into a config-service ad
 * config.
 */
package ads.config

import android.content.Context
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/** Gives the ad config of a slot from its static config JSON and the client's targeting. */
interface AdConfigProvider {
    fun provideConfig(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, Any>,
    ): ConfigServiceAdConfig
}
