package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec

import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

import nl.garnolin.mcdpg.amalia.player.video.ext.adsConfiguration
import nl.garnolin.mcdpg.amalia.player.video.ext.playable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent

/**
 * A media source factory that can create either regular video media sources or ad media sources
 * based on the content of the media item.
 *
 * This factory is responsible for creating the appropriate MediaSource
 * for playing video content, ad-only content, or content with ads.
 *
 * @property adsLoaderProvider The provider for the AdsLoader used to load ads.
 * @property adViewProvider The provider for the AdViewProvider used to display ad UI.
 * @property dataSourceFactory The factory used to create data sources.
 */
class VideoMediaSourceFactory internal constructor(
    private val adsLoaderProvider: VideoPlayerAdsLoaderProvider,
    private val adViewProvider: AdViewProvider,
    private val dataSourceFactory: DataSource.Factory,
) : MediaSource.Factory {
    private val defaultMediaSourceFactory: DefaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        .setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider)

    /**
     * Ad-only playables have no real content, so the ads are wrapped around a near-empty clipped
     * placeholder source.
     */
    private fun createAdMediaSource(playable: AmaliaVideoPlayable): MediaSource {
        // Fails with IllegalArgumentException when the playable carries no ads configuration; the
        // message is what callers see.
        val adsConfiguration = requireNotNull(playable.adsConfiguration) {
            "Unable to create ad media source, missing ad tag url"
        }
        // The first field is used when set, otherwise the second, as the ads id.
        val adTagUri = adsConfiguration.adsId ?: adsConfiguration.adTagUri
        val adsLoader = adsLoaderProvider.getAdsLoader(adsConfiguration)

        val adsPlaybackState = DataSpec(adsConfiguration.adTagUri)

        val mediaSourceFactory = ProgressiveMediaSource.Factory(/* dataSourceFactory= */ dataSourceFactory)

        // Placeholder content source for ad-only playback
        val blankMediaItem = MediaItem.fromUri("about:blank")

        // The placeholder is built with the plain factory, not the ads-aware default one, so it
        // does not go through the ads loader again.
        val mediaSource = mediaSourceFactory.createMediaSource(blankMediaItem)

        // Clipping from 0 to 1 (in microseconds) gives a content period that is practically zero
        // long, so the content ends right after the ads.
        val contentMediaSource = ClippingMediaSource.Builder(mediaSource)
            .setStartPositionUs(0L)
            .setEndPositionUs(1L) // Close to zero duration
            .build()

        // Ad media itself is built by the default factory, which shares the same ads loader and
        // view provider.
        return AdsMediaSource(
            /* mediaSource= */ contentMediaSource,
            /* adTagDataSpec= */ adsPlaybackState,
            /* adsId= */ adTagUri,
            /* adMediaSourceFactory= */ defaultMediaSourceFactory,
            /* adsLoader= */ adsLoader,
            /* adViewProvider= */ adViewProvider,
        )
    }

    /**
     * Policy and DRM settings go only to the default factory; the placeholder factory in the
     * ad-only path keeps its defaults.
     */
    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): DefaultMediaSourceFactory = defaultMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: androidx.media3.exoplayer.drm.DrmSessionManagerProvider): DefaultMediaSourceFactory = defaultMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)

    override fun getSupportedTypes(): IntArray = defaultMediaSourceFactory.supportedTypes

    /**
     * Fails with IllegalArgumentException for a media item with no playable attached.
     */
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        val playable = requireNotNull(mediaItem.playable) { "MediaItem must contain a playable." }

        // The when is exhaustive over the content types, so a new type fails to compile until it
        // is handled here.
        return when (val videoPlayableContent = playable.playableContent) {
            is AmaliaVideoPlayableContent.AdOnly -> createAdMediaSource(playable)
            is AmaliaVideoPlayableContent.Video -> defaultMediaSourceFactory.createMediaSource(mediaItem)
        }
    }
}
