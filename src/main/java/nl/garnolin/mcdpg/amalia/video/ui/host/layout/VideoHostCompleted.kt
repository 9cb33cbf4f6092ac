/*
 * Renders the completed-playback screen for a video host. The playable's metadata image fills the
 * area, with a padded overlay column drawn after it holding a replay button and, when present, a
 * recommendation grid. Taps are turned into VideoHostAction values and passed to onAction: the
 * replay button sends Replay with the play counter's subsequentPlay value, and a recommendation
 * tap sends RecommendationClick with the chosen production.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.preview.OrientationPreviews
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoRecommendationGrid
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoReplayButton
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.contentScale
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostAction
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostState
import nl.garnolin.mcdpg.amalia.video.ui.host.getPreviewVideoHostCompletedState
import nl.garnolin.mcdpg.amalia.video.ui.provider.LocalAmaliaVideoPlayCounter
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

/**
 * Completed video: thumbnail with an overlay holding the replay button and recommendations.
 */
@Composable
internal fun VideoHostCompleted(
    state: VideoHostState.ContentState.CompletedState,
    config: AmaliaVideoConfig,
    onAction: (VideoHostAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = LocalVideoColors.current
    var counter = LocalAmaliaVideoPlayCounter.current
    // The image may be null here; the content lambda's parameter is passed unchanged to AsyncImage
    // as its model.
    AmaliaImageBox(state.playable.metaData?.image, modifier) {
        // A null contentDescription marks the thumbnail as decorative for accessibility services,
        // and its scaling comes from the config rather than being fixed.
        AsyncImage(
            it,
            contentDescription = null,
            contentScale = config.thumbnailScale.contentScale,
            modifier = Modifier.fillMaxSize()
        )
        // The background is applied before the padding, so the overlay colour also fills the 10dp
        // inset rather than leaving a strip of bare thumbnail.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .background(colorScheme.overlay)
                .fillMaxSize()
                .padding(10.dp)
        ) {
            // The counter is taken from the composition local during composition, and the click
            // lambda reads subsequentPlay from that captured instance only when tapped.
            VideoReplayButton(onClick = {
                onAction(VideoHostAction.Replay(counter.subsequentPlay))
            })
            // If either recommendations or its videos list is null, the grid is skipped and only
            // the replay button shows; weight(1f) gives the grid the height left below the button.
            state.recommendations?.videos?.let {
                VideoRecommendationGrid(
                    it,
                    onRecommendationClick = { production ->
                        onAction(VideoHostAction.RecommendationClick(production))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }
        }
    }
}

/**
 * Previews the screen in each orientation with sample completed state, default config and a no-op
 * action handler.
 */
@OrientationPreviews
@Composable
private fun Preview() = VideoPreview {
    VideoHostCompleted(
        state = getPreviewVideoHostCompletedState(),
        config = AmaliaVideoConfig(),
        onAction = {},
    )
}
