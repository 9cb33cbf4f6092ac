package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem

import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaSession

import com.google.common.collect.ImmutableList

/**
 * Dedicated callback for hosts of the Amalia Player SDK.
 */
interface AmaliaMediaSessionCallbackDelegate {
    /**
     * Called when a [MediaBrowser] asks for a [path][MediaBrowser.getLibraryRoot].
     */
    suspend fun getLibraryRoot(
        browser: MediaSession.ControllerInfo
    ): LibraryResult<MediaItem>

    /**
     * Called when a [MediaBrowser] asks for a [children node][MediaBrowser.getChildren]
     * of the current [parentId].
     */
    suspend fun getChildren(parentId: String): LibraryResult<ImmutableList<MediaItem>>

    /**
     * Called as a callback for resolving [MediaItem]s with just media ids back
     * to a [MediaItem] with [MediaItem.LocalConfiguration].
     */
    suspend fun resolveMediaItem(mediaItem: MediaItem): MediaItem

    /**
     * Called when a [MediaBrowser] asks for all links for the specified search query.
     */
    suspend fun getItemsFromQuery(query: String): List<MediaItem>
}
