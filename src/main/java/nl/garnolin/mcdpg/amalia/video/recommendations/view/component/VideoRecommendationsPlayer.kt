/*
 * Shows a recommended video by building a production intent from the supplied data and passing it
 * to AmaliaVideoHost. Player events come back through the private onEvent handler. Mute changes
 * are kept in local state so the next intent starts with the same mute setting, and video
 * completion is forwarded to the caller as an action.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import java.util.UUID
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsAction
import nl.garnolin.mcdpg.amalia.video.recommendations.view.model.VideoRecommendationsPlayerData
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.VideoRecommendationsPreview
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.host.AmaliaVideoHost
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState

@Composable
internal fun VideoRecommendationsPlayer(
    data: VideoRecommendationsPlayerData,
    pipState: AmaliaPictureInPictureState,
    playerKey: UUID,
    playerSessionId: String,
    onAction: (VideoRecommendationsAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Mute setting reported by the player, reused when the intent is rebuilt for new data
    var isMuted by remember { mutableStateOf(false) }
    // The intent is rebuilt only when data changes, and isMuted is read at that moment, so
    // toggling mute by itself does not recreate the intent. For example, if the user mutes and
    // data then switches to the next video, the new intent carries autoMute = true.
    val intent = remember(data) {
        AmaliaVideoIntent.ProductionIntent(
            production = data.production,
            playbackOptions = data.production.options.copy(
                autoPlay = data.autoplayEnabled,
                autoMute = isMuted,
            ),
            trackingParameters = AmaliaVideoTrackingParameters(
                adProperties = data.adProperties,
                playerSessionId = MCDPGVideoPlayerSessionId(playerSessionId),
                startingMethod = data.startingMethod,
                playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.NativeOverlay,
            ),
        )
    }
    // This is keyed on onAction, so a new callback yields a new handler; the setter lambda writes
    // the remembered isMuted state.
    val eventHandler = remember(onAction) {
        { event: AmaliaVideoEvent -> onEvent(onAction, { isMuted = it }, event) }
    }
    AmaliaVideoHost(
        intent = intent,
        playerKey = playerKey,
        modifier = modifier,
        onEvent = eventHandler,
        pipState = pipState,
    )
}

private fun onEvent(
    onAction: (VideoRecommendationsAction) -> Unit,
    setMuted: (Boolean) -> Unit,
    event: AmaliaVideoEvent,
) {
    // Only config changes and completion are handled; every other event type is ignored.
    when (event) {
        is AmaliaVideoEvent.PlayerConfigChanged -> setMuted(event.config.isMuted)
        is AmaliaVideoEvent.VideoCompleted ->
            onAction(VideoRecommendationsAction.VideoCompleted)

        else -> Unit
    }
}

/**
 * Preview-only entry that renders VideoRecommendationsPreview with an empty trailing block.
 */
@Preview
@Composable
private fun PreviewVideoRecommendationsVideoFrame() {
    VideoRecommendationsPreview { }
}
