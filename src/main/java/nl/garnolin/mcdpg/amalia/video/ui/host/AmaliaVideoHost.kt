package nl.garnolin.mcdpg.amalia.video.ui.host

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import nl.garnolin.mcdpg.amalia.common.compose.modifier.previewBackground
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState
import java.util.UUID

/**
 * Generic Video Host component. Displays the Video Player with recommendations.
 * In edit mode only a preview placeholder is shown.
 *
 * @param intent You can configure Play, Replay and ResetIntent in here
 * @param playerKey Key identifying this player
 * @param modifier Modifier to customize this composable like size
 * @param config The configuration for this video player. For example when you need analytics etc
 * @param recommendationsConfig Configures the recommendationsConfig listed below the video player.
 * @param onEvent Receives the player events of this host
 * @param pipState Picture-in-picture state for this player
 *
 * @see AmaliaVideoIntent
 * @see AmaliaVideoConfig
 * @see AmaliaRecommendationsConfig
 * @see VideoHostEvent
 */
@Composable
internal fun AmaliaVideoHost(
    intent: AmaliaVideoIntent,
    playerKey: UUID,
    modifier: Modifier = Modifier,
    config: AmaliaVideoConfig = AmaliaVideoConfig(),
    recommendationsConfig: AmaliaRecommendationsConfig = AmaliaRecommendationsConfig.Disabled,
    onEvent: ((event: AmaliaVideoEvent) -> Unit)? = null,
    pipState: AmaliaPictureInPictureState? = null
) {
    // LocalInspectionMode is true only under the Compose preview and layout inspector, never on a
    // device, so real apps always take the VideoHost branch.
    val isInEditMode = LocalInspectionMode.current

    // Preview rendering cannot run the player, so a Spacer with the caller's modifier keeps the
    // size and layout the real host would take.
    if (isInEditMode) {
        // No video is loaded in edit mode
        Spacer(
            modifier = modifier.previewBackground()
        )
    } else {
        // The caller's modifier is passed unchanged, so size and padding set by the host app apply
        // to the player and its recommendations as one block.
        VideoHost(
            config = config,
            intent = intent,
            playerKey = playerKey,
            state = pipState,
            listener = onEvent,
            modifier = modifier,
            recommendationsConfig = recommendationsConfig
        )
    }
}
