/*
 * Builds IMA ad loaders for the game player. Each loader is wired to the event and error listeners
 * the caller passes in, and carries the SDK language, the redirect limit and the video load
 * timeout. The ad settings object is taken from the provider once, at construction. Every create
 * call then reuses it.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import androidx.media3.exoplayer.ima.ImaAdsLoader
import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettings
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class GameAdsLoaderFactory(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val sdkSettings: AmaliaSdkSettings,
    adSettingsProvider: AdSettingsProvider
) {

    private val adSettings: AdSettings = adSettingsProvider.adSettings

    /**
     * Builds a fresh ImaSdkSettings on each call, so every loader gets its own settings object
     * with the SDK language and the redirect cap.
     */
    private fun createSdkSettings(): ImaSdkSettings {
        val imaSettings = sdkFactory.createImaSdkSettings()
        imaSettings.language = sdkSettings.language
        imaSettings.maxRedirects = adSettings.maxRedirects
        return imaSettings
    }

    /**
     * Each call returns a new loader, and only that loader reports its ad events and errors to the
     * listeners given here.
     */
    fun create(eventListener: AdEvent.AdEventListener, errorListener: AdErrorEvent.AdErrorListener): ImaAdsLoader {
        val adsRequestPool = ImaAdsLoader.Builder(context)
        adsRequestPool.setAdEventListener(eventListener)
        adsRequestPool.setAdErrorListener(errorListener)
        adsRequestPool.setMediaLoadTimeoutMs(adSettings.loadVideoTimeout.toInt())
        adsRequestPool.setImaSdkSettings(createSdkSettings())
        return adsRequestPool.build()
    }
}
