package nl.garnolin.mcdpg.amalia.video.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.ui.host.AmaliaVideoHost
import nl.garnolin.mcdpg.amalia.video.ui.provider.VideoPlayCounterProvider

/**
 * A background video player that embeds into your UI layout.
 * The video starts playing automatically when the Composable enters the composition.
 *
 * Example usage:
 * ```kt
 * MCDPGBackgroundVideo(
 *     productionId = "1.12948629",
 *     modifier = Modifier.fillMaxSize(),
 * )
 * ```
 *
 * @param productionId The ID of the production to be played.
 * @param modifier Modifier for the view container.
 * @param adProperties Custom ad tracking properties, passed along with the tracking parameters.
 * @param playbackOptions Custom playback options, see [MCDPGVideoPlaybackOptions] for more information.
 */
@Composable
public fun MCDPGBackgroundVideo(
    productionId: String,
    modifier: Modifier = Modifier,
    adProperties: MCDPGAdTrackingProperties? = null,
    playbackOptions: MCDPGVideoPlaybackOptions = MCDPGVideoPlaybackOptions()
) {
    // Kept across recompositions and handed to the host to identify this player.
    val playerKey = rememberMCDPGPlayerKey()

    // Read before the intent is built so the tracking parameters carry the same session id for
    // this player.
    val playerSessionId = rememberMCDPGPlayerSessionId()
    // The intent is keyed on productionId only, so changing adProperties or playbackOptions later
    // does not rebuild it; a new productionId does, and the saved value survives configuration
    // changes.
    val intent by rememberSaveable(productionId) {
        mutableStateOf(
            AmaliaVideoIntent.BackgroundIntent(
                productionId = productionId,
                playbackOptions = playbackOptions,
                trackingParameters = AmaliaVideoTrackingParameters(
                    adProperties = adProperties,
                    playerSessionId = MCDPGVideoPlayerSessionId(playerSessionId),
                    startingMethod = AmaliaVideoStartingMethod.AutoPlay,
                    playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.BackgroundVideo,
                ),
            ),
        )
    }

    // Wraps the host so the player runs inside the play counter scope this provider supplies.
    VideoPlayCounterProvider {
        AmaliaVideoHost(
            intent = intent,
            playerKey = playerKey,
            modifier = modifier,
            config = AmaliaVideoConfig(
                interfaceEnabled = false,
            ),
        )
    }
}
