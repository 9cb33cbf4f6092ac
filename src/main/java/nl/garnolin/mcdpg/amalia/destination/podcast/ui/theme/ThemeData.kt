package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.runtime.Stable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

/**
 * Colours and typography of the podcast destination, provided through LocalPodcastDestinationTheme.
 */
@Stable
internal data class ThemeData(
    val colors: PodcastDestinationColors,
    val typography: PodcastDestinationTypography,
)
