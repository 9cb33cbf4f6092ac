/*
 * Gives Media3 one fixed ads loader and returns it for every media item, whatever its ads
 * configuration.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ads.AdsLoader

class GameAdsLoaderProvider(
    private val adsLoader: AdsLoader
) : AdsLoader.Provider {

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader {
        return adsLoader
    }
}
