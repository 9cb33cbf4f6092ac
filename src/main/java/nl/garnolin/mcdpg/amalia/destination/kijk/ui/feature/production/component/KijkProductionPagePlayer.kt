/*
 * Shows a production's video in the page overlay. It turns the player data, ad properties, session
 * id and starting method into a production playback intent and hands that intent to the shared
 * video host. The mute state is kept here and not in the host. The host reports config changes
 * back, they are stored in local state, and the next intent that gets built reads them as its
 * auto-mute option. The host's completion event becomes the page's own action so the caller can
 * react, and all other host events are dropped.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.previewAdProperties
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.ui.pip.rememberAmaliaPictureInPictureState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.util.UUID
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.host.AmaliaVideoHost
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState

/**
 * playerKey and pipState go straight to the host, while playerSessionId is wrapped in
 * MCDPGVideoPlayerSessionId for tracking.
 */
@Suppress("FunctionName")
@Composable
internal fun KijkProductionPagePlayer(
    adProperties: MCDPGAdTrackingProperties,
    pipState: AmaliaPictureInPictureState,
    playerData: AmaliaKijkPlayerData,
    playerKey: UUID,
    playerSessionId: String,
    startingMethod: AmaliaVideoStartingMethod,
    onAction: (KijkProductionPageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts unmuted, so the first intent built has autoMute false; it survives recomposition and
    // keeps the last mute setting the host reported.
    val isMuted = remember { mutableStateOf(false) }

    // isMuted is read inside but is not a key, so a mute change alone never builds a new intent;
    // only when a key such as playerData changes is a new intent built, and it then carries the
    // last reported choice, e.g. muted true gives autoMute true.
    val intent = remember(adProperties, playerData, playerSessionId, startingMethod) {
        AmaliaVideoIntent.ProductionIntent(
            production = playerData.production,
            playbackOptions = MCDPGVideoPlaybackOptions(
                autoMute = isMuted.value,
            ),
            trackingParameters = AmaliaVideoTrackingParameters(
                adProperties = adProperties,
                playerSessionId = MCDPGVideoPlayerSessionId(playerSessionId),
                startingMethod = startingMethod,
                playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.DestinationOverlay,
            ),
        )
    }

    // Writing isMuted in this callback does not produce a new intent, because it is not a remember
    // key, so the stored value only shapes the next intent built.
    AmaliaVideoHost(
        intent = intent,
        playerKey = playerKey,
        onEvent = { event ->
            when (event) {
                is AmaliaVideoEvent.PlayerConfigChanged -> isMuted.value = event.config.isMuted
                is AmaliaVideoEvent.VideoCompleted -> onAction(KijkProductionPageAction.VideoCompleted)
                else -> Unit
            }
        },
        modifier = modifier,
        pipState = pipState,
    )
}

@DevicePreviews
@Composable
private fun Preview() {
    // Preview only: plain lambdas and preview data.
    KijkDestinationPreview {
        KijkProductionPagePlayer(
            adProperties = previewAdProperties,
            pipState = rememberAmaliaPictureInPictureState(),
            playerData = getPreviewKijkPlayerData(),
            playerKey = rememberMCDPGPlayerKey(),
            playerSessionId = rememberMCDPGPlayerSessionId(),
            startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
            onAction = {},
        )
    }
}
