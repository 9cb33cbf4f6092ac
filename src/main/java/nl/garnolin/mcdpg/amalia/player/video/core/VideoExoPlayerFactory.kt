package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.AdViewProvider

import androidx.media3.datasource.DataSource

import androidx.media3.exoplayer.ima.ImaAdsLoader

import androidx.media3.exoplayer.trackselection.TrackSelector

import android.content.Context
import android.os.Looper

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl

/**
 * Creates a customized ExoPlayer instance for playing videos and advertisements.
 *
 * This factory is responsible for setting up the ExoPlayer with appropriate configurations,
 * such as buffering settings, track selection, and media source factories for both content
 * and ads.
 *
 * @property dataSourceFactory The factory used to create data sources.
 * @property trackSelector The track selector for choosing audio, video, and subtitle tracks.
 * @property looper The looper to use for the player.
 */
class VideoExoPlayerFactory internal constructor(
    private val dataSourceFactory: DataSource.Factory,
    private val trackSelector: TrackSelector,
    private val looper: Looper,
) {
    /**
     * Buffer sizes are in milliseconds of media; ExoPlayer's load control expects the playback
     * thresholds to stay no larger than the minimum buffer (1000 and 2000 are both under 4000) and
     * the minimum no larger than the maximum.
     */
    private companion object {
        const val BUFFER_MIN_MS = 4_000
        const val BUFFER_MAX_MS = 12_000
        const val BUFFER_FOR_PLAYBACK_MS = 1_000
        /**
         * Waiting longer after a rebuffer than at first start (2 s against 1 s) lowers the chance
         * of stalling again straight away.
         */
        const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2_000
        /**
         * Seek increments are Long because the builder takes milliseconds as Long, unlike the Int
         * buffer values.
         */
        const val SEEK_BACK_INCREMENT_MS = 10_000L
        const val SEEK_FORWARD_INCREMENT_MS = 10_000L
    }

    /**
     * A fresh load control is built for every player, so players never share buffer state.
     */
    private fun createLoadControl(): LoadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(BUFFER_MIN_MS, BUFFER_MAX_MS, BUFFER_FOR_PLAYBACK_MS, BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
        .build()

    private fun createMediaSourceFactory(
        adsLoader: ImaAdsLoader,
        adViewProvider: AdViewProvider,
    ): VideoMediaSourceFactory = VideoMediaSourceFactory(
        adsLoaderProvider = VideoPlayerAdsLoaderProvider(adsLoader = adsLoader),
        adViewProvider = adViewProvider,
        dataSourceFactory = dataSourceFactory,
    )

    /**
     * Creates a new instance of ExoPlayer configured for video and ad playback.
     *
     * @param context The context.
     * @param adsLoader The ad loader to use for loading advertisements.
     * @param adViewProvider The ad view provider for displaying ad UI.
     * @return A new ExoPlayer instance.
     */
    fun create(
        context: Context,
        adsLoader: ImaAdsLoader,
        adViewProvider: AdViewProvider,
    ): ExoPlayer = ExoPlayer.Builder(context).setLooper(looper)
        .setLoadControl(createLoadControl())
        .setSeekBackIncrementMs(SEEK_BACK_INCREMENT_MS)
        .setSeekForwardIncrementMs(SEEK_FORWARD_INCREMENT_MS)
        .setMediaSourceFactory(createMediaSourceFactory(adsLoader, adViewProvider))
        .setTrackSelector(trackSelector)
        .build()
}
