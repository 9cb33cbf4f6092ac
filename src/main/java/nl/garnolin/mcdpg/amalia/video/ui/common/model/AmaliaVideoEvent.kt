/*
 * A closed set of video player events, so a when over them can be exhaustive without an else
 * branch. Events about a video carry its AmaliaVideoPlayable, so a listener can tell which video
 * changed. PlayerBound hands over the player itself, PlayerConfigChanged the new config state, and
 * PlayerError the AmaliaException.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.model

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerConfigState

sealed interface AmaliaVideoEvent {
    data class PlayerBound(val player: AmaliaVideoPlayer) : AmaliaVideoEvent

    data class PlayerConfigChanged(val config: AmaliaVideoPlayerConfigState) : AmaliaVideoEvent

    data class PlayerDestroyed(val playable: AmaliaVideoPlayable) : AmaliaVideoEvent

    data class PlayerError(val exception: AmaliaException) : AmaliaVideoEvent

    /**
     * This is the only event with two values: the playable and its AmaliaProgress.
     */
    data class VideoProgress(
        val playable: AmaliaVideoPlayable,
        val progress: AmaliaProgress
    ) : AmaliaVideoEvent

    data class VideoPlay(val playable: AmaliaVideoPlayable) : AmaliaVideoEvent

    data class VideoPause(val playable: AmaliaVideoPlayable) : AmaliaVideoEvent

    data class VideoCompleted(val playable: AmaliaVideoPlayable) : AmaliaVideoEvent
}
