/*
 * Saves ad settings as one serialized string in a preferences data store, stamped with the
 * epoch-millisecond time of saving. Reads deserialize the store's first snapshot and either apply
 * a seven-day age limit or ignore age.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import androidx.datastore.preferences.core.stringPreferencesKey
import nl.garnolin.mcdpg.amalia.ext.daysBetween
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

internal class AdSettingsCache(
    private val clock: Clock,
    private val cache: AmaliaCacheDataStore,
    internal val serializer: AdSettingsSerializer,
) {

    private fun toCacheData(settings: AdSettings): AdSettingsCacheData {
        return AdSettingsCacheData(
            value = settings,
            cacheTimestamp = clock.now().toEpochMilliseconds()
        )
    }

    /**
     * Keeps the entry when the day count between now and its save time is at most the limit, so 7
     * passes and 8 returns null.
     */
    internal fun takeUnlessExpired(cacheData: AdSettingsCacheData): AdSettingsCacheData? {
        val cacheTimestamp = Instant.fromEpochMilliseconds(cacheData.cacheTimestamp)
        val validCache = clock.now().daysBetween(cacheTimestamp) <= CACHE_TTL_IN_DAYS
        return cacheData.takeIf { validCache }
    }

    /**
     * A missing key or JSON that fails to deserialize yields null instead of throwing, and
     * firstOrNull reads one snapshot without observing updates.
     */
    suspend fun getSettings(): AdSettings? {
        return cache.data
            .map { it[stringPreferencesKey(CACHE_KEY)] }
            .map { it?.let { json -> runCatching { serializer.deserialize(json) }.getOrNull() } }
            .map { it?.let { data -> takeUnlessExpired(data) }?.value }
            .firstOrNull()
    }

    /**
     * Same read path without the age check, so stale settings are returned.
     */
    suspend fun getUncheckedSettings(): AdSettings? {
        return cache.data
            .map { it[stringPreferencesKey(CACHE_KEY)] }
            .map { it?.let { json -> runCatching { serializer.deserialize(json) }.getOrNull() } }
            .map { it?.value }
            .firstOrNull()
    }

    suspend fun saveSettings(settings: AdSettings) {
        // Each save re-stamps the current time, restarting the expiry window.
        cache.edit {
            it[stringPreferencesKey(CACHE_KEY)] = serializer.serialize(toCacheData(settings))
        }
    }

    companion object {
        private const val CACHE_KEY = "MCDPG_AD_SETTINGS"
        private const val CACHE_TTL_IN_DAYS: Int = 7 // 1 week
    }
}
