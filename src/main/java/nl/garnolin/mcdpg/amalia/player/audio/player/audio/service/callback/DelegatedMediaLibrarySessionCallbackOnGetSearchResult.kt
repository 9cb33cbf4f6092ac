/*
 * Asks the delegate for items that match the query and wraps the list, even an empty one, as a
 * successful item-list result that carries the caller's library params.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem

import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService

import com.google.common.collect.ImmutableList

internal suspend inline fun onGetSearchResult(
    delegate: AmaliaMediaSessionCallbackDelegate,
    query: String,
    params: MediaLibraryService.LibraryParams?
): LibraryResult<ImmutableList<MediaItem>> {
    val punchLinks = delegate.getItemsFromQuery(query)
    return LibraryResult.ofItemList(punchLinks, params)
}
