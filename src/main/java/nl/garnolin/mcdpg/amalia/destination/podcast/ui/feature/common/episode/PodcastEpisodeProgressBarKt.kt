package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

// Preview content: the progress bar for the mock episode.
internal val podcastEpisodeProgressBarPreviewContent: @Composable () -> Unit = {
    PodcastEpisodeProgressBar(PodcastHomeMockData.episode)
}
