package nl.garnolin.mcdpg.amalia.player.video.core

import C2.y

import androidx.media3.exoplayer.source.ads.a_2

/**
 * A provider for AdsLoader instances.
 *
 * This class implements the AdsLoaderProvider interface from the media library
 * and provides a method to retrieve an AdsLoader instance based on the ad configuration.
 *
 * @property adsLoader The AdsLoader instance to be provided.
 */
class VideoPlayerAdsLoaderProvider internal constructor(
    private val adsLoader: a_2,
) : a_2.b_2 {
    /**
     * The configuration is ignored: every request gets the same single loader instance.
     */
    override fun getAdsLoader(adsConfiguration: y.b_2): a_2 = adsLoader
}
