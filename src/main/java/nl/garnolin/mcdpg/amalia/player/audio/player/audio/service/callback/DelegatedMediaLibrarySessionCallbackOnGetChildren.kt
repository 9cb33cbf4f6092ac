/*
 * Forwards a browser's request for the children of parentId to the delegate and returns its result
 * unchanged.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem

import androidx.media3.session.LibraryResult

import com.google.common.collect.ImmutableList

internal suspend inline fun onGetChildren(
    delegate: AmaliaMediaSessionCallbackDelegate,
    parentId: String
): LibraryResult<ImmutableList<MediaItem>> {
    return delegate.getChildren(parentId)
}
