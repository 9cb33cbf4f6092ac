package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

/**
 * Singleton implementations for [PodcastEpisodePageToolbar]
 */
public object PodcastEpisodePageToolbarSingletons {
    /**
     * Back arrow icon for [PodcastEpisodePageToolbar]
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = provideString(StringKey.Common.ContentDescription.Back),
        )
    }

    /**
     * Renders [PodcastEpisodePageToolbar] with mock episode data
     */
    internal val lambda_2: @Composable () -> Unit = {
        PodcastEpisodePageToolbar(
            PodcastEpisodeMockData.episodePageState,
            R.drawable.img_placeholder,
            true,
            { },
        )
    }
}
