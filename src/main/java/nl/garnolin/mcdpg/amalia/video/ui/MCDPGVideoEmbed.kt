package nl.garnolin.mcdpg.amalia.video.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.ui.host.AmaliaVideoHost
import nl.garnolin.mcdpg.amalia.video.ui.provider.VideoPlayCounterProvider
import java.util.UUID

/**
 * A composable function that represents the whole Embedded Video Composition.
 * It hosts the video of the given production with recommendations enabled; tapping a
 * recommended video switches the intent to that production with autoplay.
 *
 * @param productionId The ID of the video production.
 * @param adProperties The advertisement properties used for MCDPG Ad Reference tracking.
 * @param playerKey The key associated with the video player.
 * @param playerSessionId The session id of the video player used for Ad Reference tracking.
 * @param options Additional options for configuring the embedded video.
 * @param modifier The modifier for the composable.
 */
@Composable
fun MCDPGVideoEmbed(
    /**
     * The production used as entrypoint for the specific embedded video
     */
    productionId: String,
    /**
     * The ad properties used for MCDPG Ad Reference tracking.
     */
    adProperties: MCDPGAdTrackingProperties,
    /**
     * The player key passed on to the video host
     */
    playerKey: UUID,
    /**
     * The embed sessionId is to differentiate sessions for Ad Reference tracking.
     */
    playerSessionId: String,
    modifier: Modifier = Modifier,
    options: MCDPGVideoPlaybackOptions = MCDPGVideoPlaybackOptions(),
) {
    // Keyed on productionId only, so the intent survives recomposition and configuration changes
    // but resets to a fresh embed intent when the production changes. A new adProperties,
    // playerSessionId or options alone does not rebuild the initial intent.
    var intent: AmaliaVideoIntent by rememberSaveable(productionId) {
        mutableStateOf(
            AmaliaVideoIntent.EmbedIntent(
                productionId = productionId,
                playbackOptions = options,
                trackingParameters = AmaliaVideoTrackingParameters(
                    adProperties = adProperties,
                    playerSessionId = MCDPGVideoPlayerSessionId(playerSessionId),
                    startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
                    playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.EmbedInline,
                ),
            ),
        )
    }

    // Wrapped in rememberUpdatedState so the click handler reads the latest options, adProperties
    // and playerSessionId instead of the values captured on first composition.
    val onRecommendationClick: (AmaliaVideoProduction) -> Unit by rememberUpdatedState { production: AmaliaVideoProduction ->
        intent = AmaliaVideoIntent.ProductionIntent(
            production = production,
            playbackOptions = options.copy(autoPlay = true),
            trackingParameters = AmaliaVideoTrackingParameters(
                adProperties = adProperties,
                playerSessionId = MCDPGVideoPlayerSessionId(playerSessionId),
                startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
                playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.EmbedInline,
            ),
        )
    }

    // The host runs inside the play counter provider so that plays started from recommendations
    // are counted within the same scope as the embedded video.
    VideoPlayCounterProvider {
        AmaliaVideoHost(
            intent = intent,
            playerKey = playerKey,
            modifier = modifier,
            recommendationsConfig = AmaliaRecommendationsConfig.Enabled(onRecommendationClick = onRecommendationClick),
        )
    }
}
