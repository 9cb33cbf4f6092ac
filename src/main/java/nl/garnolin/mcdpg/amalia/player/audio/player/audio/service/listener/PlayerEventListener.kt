package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/**
 * Holds listeners to externally inject to bubble up onStop or media item change events.
 *
 * @param onCurrentMediaItemChange listener for every MediaItem change.
 * @param onStop listener for every onStop event of the Player.
 */
internal class PlayerEventListener(
    private val onCurrentMediaItemChange: (MediaItem?) -> Unit,
    private val onStop: () -> Unit
) : AudioLoggingMedia3PlayerListener() {

    override fun shouldLog(): Boolean = false

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Also fires with null when the playlist becomes empty.
        onCurrentMediaItemChange(mediaItem)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only STATE_IDLE counts as a stop; STATE_ENDED does not call onStop.
        if (playbackState == Player.STATE_IDLE) onStop()
    }
}
