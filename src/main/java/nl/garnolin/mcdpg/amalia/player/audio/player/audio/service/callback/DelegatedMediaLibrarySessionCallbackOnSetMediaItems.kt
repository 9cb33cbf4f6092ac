package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem

import androidx.media3.session.MediaSession

import kotlinx.coroutines.guava.await

internal suspend inline fun onSetMediaItems(
    mediaItems: List<MediaItem>,
    startPositionMs: Long,
    callback: DelegatedMediaLibrarySessionCallback,
    mediaSession: MediaSession,
    controller: MediaSession.ControllerInfo,
    startIndex: Int
): MediaSession.MediaItemsWithStartPosition {
    // Items are resolved one by one, in order, before the session gets them.
    val mappedMediaItems = mediaItems.map { callback.resolveMediaItem(it) }

    // -9223372036854775807 marks an unset start position
    if (startPositionMs != -9223372036854775807L) {
        return callback.onSetMediaItemsSession(
            mediaSession,
            controller,
            mappedMediaItems,
            startIndex,
            startPositionMs
        ).await()
    }

    // A startIndex of -1 means no index was given, so the first item is used; an empty list keeps
    // the unset start position.
    val index = if (startIndex == -1) 0 else startIndex
    // Without an explicit start position, playback resumes from the saved progress of the chosen
    // item.
    val resumeTime = if (mappedMediaItems.isEmpty()) startPositionMs
    else callback.progressFetcher.getExistingProgress(mappedMediaItems[index])

    return callback.onSetMediaItemsSession(
        mediaSession,
        controller,
        mappedMediaItems,
        index,
        resumeTime
    ).await()
}
