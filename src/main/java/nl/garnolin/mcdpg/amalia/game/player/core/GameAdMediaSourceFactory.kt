/*
 * Turns an ad tag into a media source that plays only ads. The ad tag URI is read from the media
 * item's metadata, a one-millisecond clip of an empty progressive source serves as the content,
 * and an AdsMediaSource plays the ads over it using the loader from GameAdsLoaderProvider.
 * Supported-type queries and DRM or error-policy settings go to an inner
 * DefaultMediaSourceFactory, which AdsMediaSource also uses to build sources for the ad media
 * itself.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

internal class GameAdMediaSourceFactory(
    private val adsLoaderProvider: GameAdsLoaderProvider,
    private val adViewProvider: AdViewProvider,
    private val dataSourceFactory: DataSource.Factory,
) : MediaSource.Factory {

    /**
     * Local ad insertion components are registered so that sources this default factory builds can
     * also carry ads.
     */
    private val defaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        .setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider)

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // A media item without the ad tag extra, such as one not built by Uri.toMediaItem, fails
        // here with IllegalArgumentException.
        val adTagUri =
            requireNotNull(mediaItem.getAdTagUri()) { "Unable to create ad media source, missing playable" }
        val adsConfiguration = adTagUri.getAdsConfiguration()
        // getAdsConfiguration sets adsId to the same URI, so for tags built there both branches
        // yield the tag URI, and the same tag always gets the same ads ID.
        val adsId = adsConfiguration.adsId ?: adsConfiguration.adTagUri
        val adsLoader = adsLoaderProvider.getAdsLoader(adsConfiguration)

        val adTagDataSpec = DataSpec(adsConfiguration.adTagUri)

        // Clipping to 0 to 1 ms keeps the content part almost empty, so playback consists of the
        // ads rendered over it.
        val dummyMediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri("about:blank"))
        // Pass in a 1 ms stub media source; the ads are rendered over this.
        @Suppress("ImplicitSamInstance")
        val clippingMediaSource =
            ClippingMediaSource.Builder(dummyMediaSource)
                .setStartPositionMs(0L)
                .setEndPositionMs(1L)
                .build()

        return AdsMediaSource(
            clippingMediaSource,
            adTagDataSpec,
            adsId,
            defaultMediaSourceFactory,
            adsLoader,
            adViewProvider,
        )
    }

    override fun getSupportedTypes(): IntArray = defaultMediaSourceFactory.supportedTypes

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): DefaultMediaSourceFactory =
        defaultMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): DefaultMediaSourceFactory =
        defaultMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
}
