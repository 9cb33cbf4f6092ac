/*
 * Builds the ExoPlayer that plays game ads: it wires the given IMA ads loader and ad view provider
 * into a GameAdMediaSourceFactory, so media items set on the player are turned into ads media
 * sources rather than regular content sources.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.content.Context
import android.os.Looper
import androidx.media3.common.AdViewProvider
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader

internal class GameAdExoPlayerFactory(
    private val dataSourceFactory: DataSource.Factory,
    private val looper: Looper,
) {
    fun create(
        context: Context,
        adsLoader: ImaAdsLoader,
        adViewProvider: AdViewProvider,
    ): ExoPlayer {
        val adsMediaSourceFactory = GameAdMediaSourceFactory(
            adsLoaderProvider = GameAdsLoaderProvider(adsLoader),
            adViewProvider = adViewProvider,
            dataSourceFactory = dataSourceFactory,
        )

        return ExoPlayer.Builder(context)
            .setLooper(looper)
            .setLoadControl(DefaultLoadControl())
            .setMediaSourceFactory(adsMediaSourceFactory)
            .build()
    }
}
