/*
 * Shows the active player for a playing state by placing a VideoFrame inside a Box whose size
 * comes from the caller's modifier. The raw UUID is wrapped in MCDPGVideoPlayerKey before being
 * passed down, and the picture-in-picture state and listener are forwarded as they are, possibly
 * null.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import java.util.UUID

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey

import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.frame.VideoFrame
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostState
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState

@Composable
internal fun VideoHostPlaying(
    state: VideoHostState.ContentState.PlayingState,
    config: AmaliaVideoConfig,
    playerKey: UUID,
    pipState: AmaliaPictureInPictureState?,
    listener: ((AmaliaVideoEvent) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        // fillMaxSize makes the frame cover the whole Box, so only the caller's modifier decides
        // the player's size and position.
        VideoFrame(
            config = config,
            playable = state.playable,
            playerKey = MCDPGVideoPlayerKey(playerKey),
            pipState = pipState,
            listener = listener,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
