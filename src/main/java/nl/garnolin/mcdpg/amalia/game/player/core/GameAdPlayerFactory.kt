/*
 * Keeps the context and the loader and ExoPlayer factories, so callers create a GameAdPlayer from
 * just an ad tag, a listener and views; each create call builds and starts a new player.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.content.Context
import android.net.Uri

internal class GameAdPlayerFactory(
    private val context: Context,
    private val adsLoaderFactory: GameAdsLoaderFactory,
    private val exoPlayerFactory: GameAdExoPlayerFactory,
) {
    fun create(
        adTagUri: Uri,
        listener: GameAdPlayerListener,
        viewProvider: GameAdViewProvider,
    ) = GameAdPlayer(
        adTagUri = adTagUri,
        context = context,
        listener = listener,
        viewProvider = viewProvider,
        adsLoaderFactory = adsLoaderFactory,
        exoPlayerFactory = exoPlayerFactory,
    )
}
