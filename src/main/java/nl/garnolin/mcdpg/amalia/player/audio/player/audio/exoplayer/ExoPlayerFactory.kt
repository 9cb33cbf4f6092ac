/*
 * Builds ExoPlayer instances for audio playback from injected parts: a media source factory, a
 * track selector and the looper the player runs on. Each player also gets a load control taken
 * fresh from LoadControlFactory.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer

import androidx.media3.exoplayer.trackselection.TrackSelector

import android.content.Context
import android.os.Looper

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

internal class ExoPlayerFactory(
    private val mediaSourceFactory: MediaSource.Factory,
    private val loadControlFactory: LoadControlFactory,
    private val looper: Looper,
    private val trackSelector: TrackSelector,
) {
    fun createAudio(context: Context): ExoPlayer = ExoPlayer
        .Builder(context)
        .setMediaSourceFactory(mediaSourceFactory)
        .setLooper(looper)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControlFactory.create())
        .setAudioAttributes(
            AudioAttributes
                .Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build(),
            true,
        )
        .setSeekForwardIncrementMs(SkipOffset.forward)
        .setSeekBackIncrementMs(SkipOffset.backward)
        .build()

    /**
     * Seek increments in milliseconds, 10000 for seeking back and 30000 for seeking forward.
     */
    private object SkipOffset {
        const val backward = 10 * 1000L
        const val forward = 30 * 1000L
    }
}
