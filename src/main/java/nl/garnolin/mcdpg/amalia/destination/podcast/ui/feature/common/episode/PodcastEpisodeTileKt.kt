package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationCommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

// Preview content: a tile for the mock episode with the mock actions and no-op callbacks.
internal val podcastEpisodeTilePreviewContent: @Composable () -> Unit = {
    PodcastEpisodeTile(
        PodcastHomeMockData.episode,
        {},
        {},
        PodcastDestinationCommonMockData.episodeActions
    )
}
