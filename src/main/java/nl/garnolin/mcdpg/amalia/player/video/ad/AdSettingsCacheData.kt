/*
 * Bundles ad settings with a cache timestamp into one serializable record.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.serialization.Serializable

@Serializable
internal data class AdSettingsCacheData(val value: AdSettings, val cacheTimestamp: Long)
