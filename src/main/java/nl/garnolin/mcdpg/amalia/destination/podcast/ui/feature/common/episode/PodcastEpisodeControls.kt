/*
 * Lays out one podcast episode's control row: its action bar, a minutes label, an optional
 * progress bar and a play button, all in a wrapping flow row. The episode's progress flag picks
 * both the label text and whether the progress bar appears. A preview renders the row with shared
 * mock data at a given width.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationCommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationDurationFormatter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationPlayButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Builds the row content as a FlowRowScope lambda and hands it to FlowRow, so items that do not
 * fit the available width wrap onto a further line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PodcastEpisodeControls(
    episode: AmaliaPodcastDestinationEpisode,
    onPlayClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
) {
    val theme = LocalPodcastDestinationTheme.current
    val episodeTypography = theme.typography
    val episodeColors = theme.colors

    // The weighted spacer takes the leftover width in its line, pushing the label, progress bar
    // and play button to the trailing edge.
    val content: @Composable FlowRowScope.() -> Unit =
        {
            val basicModifier =
                Modifier.align(Alignment.CenterVertically)

            // Action bar and play button are hidden from accessibility semantics
            PodcastEpisodeActionBar(
                actions,
                basicModifier.clearAndSetSemantics {},
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text =
                    when {
                        // With progress, the label shows the remaining minutes; otherwise it shows
                        // the episode duration run through the shared duration formatter.
                        episode.hasProgress -> provideString(StringKey.Media.Playback.RemainingMinutes(episode.remainingMin.toString()))
                        else -> provideString(StringKey.Media.Playback.DurationMinutes(PodcastDestinationDurationFormatter.format(episode.duration).toString()))
                    },
                style = episodeTypography.smallBody,
                color = episodeColors.bodyText,
                modifier = basicModifier,
            )
            Spacer(modifier = Modifier.width(10.dp))
            if (episode.hasProgress) {
                // Shown only when the episode has progress, so rows without progress place the
                // play button right after the 10 dp gap.
                PodcastEpisodeProgressBar(episode, modifier = Modifier.width(46.dp).align(Alignment.CenterVertically))
            }
            PodcastDestinationPlayButton(
                onClick = onPlayClick,
                modifier = basicModifier.clearAndSetSemantics {},
            )
        }

    // The caller's modifier comes first, then full width and 5 dp horizontal padding are added
    // after it.
    FlowRow(
        modifier = modifier.fillMaxWidth().padding(horizontal = 5.dp),
        content = content,
    )
}

@Preview
@Composable
internal fun PreviewPodcastEpisodeControls(widthDp: Int) {
    // The preview root wraps the content, and the theme read through LocalPodcastDestinationTheme
    // is expected to come from there.
    PodcastDestinationPreviewRoot {
        val mockData = PodcastDestinationCommonMockData
        // The width passed in bounds the row, so small values make its items wrap.
        PodcastEpisodeControls(
            episode = mockData.episode,
            onPlayClick = { },
            actions = mockData.episodeActions,
            modifier = Modifier.width(widthDp.dp),
        )
    }
}
