/*
 * Forwards a browser's library root request to the delegate with the requesting controller's info
 * and returns its result unchanged.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem

import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaSession

internal suspend inline fun onGetLibraryRoot(
    delegate: AmaliaMediaSessionCallbackDelegate,
    browser: MediaSession.ControllerInfo
): LibraryResult<MediaItem> {
    return delegate.getLibraryRoot(browser)
}
