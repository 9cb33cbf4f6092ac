package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.MediaItem

import androidx.media3.exoplayer.source.ads.AdsLoader

/**
 * A provider for AdsLoader instances.
 *
 * This class implements the AdsLoaderProvider interface from the media library
 * and provides a method to retrieve an AdsLoader instance based on the ad configuration.
 *
 * @property adsLoader The AdsLoader instance to be provided.
 */
class VideoPlayerAdsLoaderProvider internal constructor(
    private val adsLoader: AdsLoader,
) : AdsLoader.Provider {
    /**
     * The configuration is ignored: every request gets the same single loader instance.
     */
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader = adsLoader
}
