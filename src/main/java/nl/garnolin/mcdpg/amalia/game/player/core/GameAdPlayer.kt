/*
 * Plays a single ad tag: on construction it builds the ads loader and the ExoPlayer, attaches the
 * loader to the player, sets the tag as the media item, binds the surface and prepares with
 * auto-play on. Afterwards play state and mute can be toggled, and destroy releases both player
 * and loader.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer

internal class GameAdPlayer(
    adTagUri: Uri,
    context: Context,
    listener: GameAdPlayerListener,
    viewProvider: GameAdViewProvider,
    adsLoaderFactory: GameAdsLoaderFactory,
    exoPlayerFactory: GameAdExoPlayerFactory,
) {
    private val adsLoader = adsLoaderFactory.create(listener, listener)

    private val exoPlayer: ExoPlayer = exoPlayerFactory.create(context, adsLoader, viewProvider).apply {
        // The loader is given its player before the media item is set and prepared, so the ads
        // source finds it attached.
        adsLoader.setPlayer(this)

        setMediaItem(adTagUri.toMediaItem())
        setVideoSurfaceView(viewProvider.surfaceView)
        prepare()
        playWhenReady = true
    }

    fun togglePlay() {
        when (exoPlayer.isPlaying) {
            true -> exoPlayer.pause()
            false -> exoPlayer.play()
        }
    }

    fun toggleVolume() {
        exoPlayer.volume = when {
            // Any volume below 1, such as 0.5, goes to full; only full volume drops to 0.
            exoPlayer.volume < 1f -> 1f
            else -> 0f
        }
    }

    fun isPlaying() = exoPlayer.isPlaying

    fun isMuted() = exoPlayer.volume == 0f

    // Releases the player and the ads loader.
    fun destroy() {
        exoPlayer.release()
        adsLoader.release()
    }
}
