package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

/**
 * Preview of the favourites instruction inside the podcast destination theme.
 */
@Composable
@Preview
private fun PodcastFavouritesInstructionPreview() {
    PodcastDestinationPreviewRoot {
        PodcastFavouritesInstruction()
    }
}
