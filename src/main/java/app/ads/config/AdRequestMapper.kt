/*
 * Generic over the config type, so each kind of slot config gets a mapper that yields the shared
 * AdConfig.
 */
package app.ads.config

import be.pellatix.advertising.banner.base.model.Consents
import config2.AdConfig

/** Builds the ad config of one kind of slot config. */
interface AdRequestMapper<T> {
    fun toRequest(config: T, consents: Consents?, overrides: Map<String, Any>, userTargetingData: Map<String, Any>): AdConfig
}
