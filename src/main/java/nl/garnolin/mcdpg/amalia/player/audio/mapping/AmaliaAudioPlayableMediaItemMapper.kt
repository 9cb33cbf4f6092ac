/*
 * Converts audio playables to media3 MediaItems and back, carrying the whole playable inside the
 * metadata extras so it can be recovered later. toMediaItem stores it under one key and toPlayable
 * reads it back from that key, so toPlayable only works on items built by toMediaItem.
 */
package nl.garnolin.mcdpg.amalia.player.audio.mapping

import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull

/**
 * This class maps the internal [AmaliaAudioPlayable] to the foreign [MediaItem]
 */
class AmaliaAudioPlayableMediaItemMapper {
    /**
     * Shared key that ties the extras written in toMediaItem to the lookup in toPlayable, so both
     * sides must use the same value.
     */
    private object MediaItemExtraKey {
        const val playable = "playable"
    }

    fun toMediaItem(playable: AmaliaAudioPlayable): MediaItem {
        return MediaItem.Builder()
            .setMediaId(playable.mediaId)
            .setUri(playable.url)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtworkUri(playable.imageUrl?.toUriOrNull())
                    .setTitle(playable.title)
                    .setSubtitle(playable.subtitle)
                    .setIsBrowsable(false)
                    .setIsPlayable(true)
                    .setExtras(bundleOf(MediaItemExtraKey.playable to playable))
                    .build(),
            ).build()
    }

    fun toPlayable(mediaItem: MediaItem): AmaliaAudioPlayable {
        // Throws IllegalStateException when the extras are absent or hold nothing under the key,
        // for example for a MediaItem built elsewhere.
        return mediaItem.mediaMetadata.extras?.getParcelable(MediaItemExtraKey.playable)
            ?: error("""Failed to get parcelised Playable from MediaItem: $mediaItem""")
    }
}
