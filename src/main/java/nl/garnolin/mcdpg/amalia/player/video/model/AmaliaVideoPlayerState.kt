/*
 * Snapshot of one video player: settings, content kind, playable, playback state and frame size,
 * with a factory for a fresh unstarted state.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import androidx.media3.common.VideoSize
import nl.garnolin.mcdpg.amalia.player.video.ext.adTagUrl

data class AmaliaVideoPlayerState(
    val configState: AmaliaVideoPlayerConfigState,
    val contentType: AmaliaVideoContentType,
    val playable: AmaliaVideoPlayable,
    val playbackState: AmaliaVideoPlayerPlaybackState,
    val videoSize: VideoSize = VideoSize.UNKNOWN,
) {
    /**
     * Taken from the playable on construction, so copy() with a new playable recomputes it.
     */
    val mediaId: String = playable.mediaId.value

    companion object {
        fun default(playable: AmaliaVideoPlayable) = AmaliaVideoPlayerState(
            playbackState = AmaliaVideoPlayerPlaybackState.Inactive.Unstarted,
            contentType = if (playable.adTagUrl == null) {
                AmaliaVideoContentType.VIDEO
            } else {
                AmaliaVideoContentType.AD
            },
            playable = playable,
            configState = AmaliaVideoPlayerConfigState.default,
        )
    }
}
