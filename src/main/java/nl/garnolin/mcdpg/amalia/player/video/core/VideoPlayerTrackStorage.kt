/*
 * Stores the viewer's preferred subtitle locale and video bitrate as string entries in a
 * preferences data store. Each getter reads only the first snapshot and falls back to a default
 * when the key is absent; each setter writes one key.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class VideoPlayerTrackStorage(
    private val cacheDataStore: AmaliaCacheDataStore,
    private val sdkSettings: AmaliaSdkSettings,
) {

    companion object {
        private const val KEY_PREFERRED_VIDEO_BITRATE = "amalia_preferred_video_bitrate"
        private const val KEY_PREFERRED_SUBTITLE_LOCALE = "amalia_preferred_subtitle_locale"
        const val SUBTITLES_OFF = "off"
        const val BITRATE_AUTO = "auto"
    }

    suspend fun getPreferredSubtitleLocale(): String {
        // firstOrNull reads one snapshot and stops. A missing key, or a flow that emits nothing,
        // yields the SDK language rather than SUBTITLES_OFF.
        return cacheDataStore.data.map { it[stringPreferencesKey(KEY_PREFERRED_SUBTITLE_LOCALE)] }.firstOrNull()
            ?: sdkSettings.language
    }

    suspend fun getPreferredVideoBitrate(): String {
        // With no stored choice, the result is BITRATE_AUTO.
        return cacheDataStore.data.map { it[stringPreferencesKey(KEY_PREFERRED_VIDEO_BITRATE)] }.firstOrNull()
            ?: BITRATE_AUTO
    }

    suspend fun setPreferredSubtitleLocale(locale: String) {
        cacheDataStore.edit { it[stringPreferencesKey(KEY_PREFERRED_SUBTITLE_LOCALE)] = locale }
    }

    suspend fun setPreferredVideoBitrate(bitrate: String) {
        cacheDataStore.edit { it[stringPreferencesKey(KEY_PREFERRED_VIDEO_BITRATE)] = bitrate }
    }
}
