package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

/**
 * Singleton implementations for [PodcastEpisodePageContent]
 */
public object PodcastDestinationEpisodePageContentSingletons {
    /**
     * Renders [PodcastEpisodePageContent] with mock episode data
     */
    internal val lambda_1: @Composable () -> Unit = {
        PodcastEpisodePageContent(
            PodcastEpisodeMockData.episodePageState,
            R.drawable.img_placeholder,
            true,
            false,
            { },
        )
    }
}
