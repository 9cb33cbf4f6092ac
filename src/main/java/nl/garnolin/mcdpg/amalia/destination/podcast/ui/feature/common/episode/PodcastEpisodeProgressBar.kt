/*
 * Draws a thin horizontal track whose filled part shows how much of an episode has been heard,
 * coloured from the podcast destination theme, and previews it with a mock episode.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationCommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastEpisodeProgressBar(
    episode: AmaliaPodcastDestinationEpisode,
    modifier: Modifier = Modifier
) {
    // Colours come from the theme in the surrounding composition, so the bar follows whatever
    // theme its caller provides.
    val theme = LocalPodcastDestinationTheme.current
    val colors = theme.colors

    // The outer box is the track: 3dp high and full width, and a 50 percent corner radius gives it
    // fully rounded ends.
    Box(
        modifier
            .height(3.dp)
            .fillMaxWidth()
            .background(
                color = colors.progressBarBackground,
                shape = RoundedCornerShape(50)
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // The fill takes progressFraction of the track width and starts at the leading edge
        // because of CenterStart, so 0.25 on a 200dp track fills 50dp.
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth(episode.progressFraction)
                .background(
                    color = colors.progressBarForeground,
                    shape = RoundedCornerShape(50)
                )
        )
    }
}

@Preview
@Composable
internal fun PreviewPodcastEpisodeProgressBar() {
    // The preview root supplies the theme the bar reads.
    PodcastDestinationPreviewRoot {
        // The preview uses the common mock episode, which has listen progress.
        PodcastEpisodeProgressBar(
            episode = PodcastDestinationCommonMockData.episode
        )
    }
}
