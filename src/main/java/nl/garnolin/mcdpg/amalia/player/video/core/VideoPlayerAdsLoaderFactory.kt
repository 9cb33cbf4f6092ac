package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.exoplayer.ima.ImaAdsLoader

import android.content.Context

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettings
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Creates and configures an AdsLoader instance for handling video advertisements.
 *
 * This factory is responsible for creating the AdsLoader with appropriate settings
 * from the AdSettingsProvider and SDK settings, and for setting up the necessary
 * listeners for ad events and errors.
 *
 * @property context The context.
 * @property sdkFactory The factory for creating Google IMA SDK components.
 * @property sdkSettings Configuration settings for the AmaliaPlayerSDK.
 * @property adSettingsProvider The provider for ad-specific settings.
 */
class VideoPlayerAdsLoaderFactory internal constructor(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val sdkSettings: AmaliaSdkSettings,
    adSettingsProvider: AdSettingsProvider,
) {
    /**
     * Ad settings are read once at construction; later changes from the provider do not reach
     * loaders made after that.
     */
    private val adSettings: AdSettings = adSettingsProvider.adSettings

    private fun createSdkSettings(): ImaSdkSettings = sdkFactory.createImaSdkSettings().apply {
        language = sdkSettings.language
        // The language comes from the SDK-wide settings, while the redirect limit comes from the
        // ad settings.
        maxRedirects = adSettings.maxRedirects
    }

    /**
     * Creates a new instance of AdsLoader.
     *
     * @param eventListener Listener for ad events.
     * @param errorListener Listener for ad errors.
     * @return A new AdsLoader instance.
     */
    fun create(
        eventListener: AdEvent.AdEventListener,
        errorListener: AdErrorEvent.AdErrorListener,
    ): ImaAdsLoader = ImaAdsLoader.Builder(context)
        .setAdEventListener(eventListener)
        .setAdErrorListener(errorListener)
        .setMediaLoadTimeoutMs(adSettings.loadVideoTimeout.toInt())
        .setImaSdkSettings(createSdkSettings())
        .build()
}
