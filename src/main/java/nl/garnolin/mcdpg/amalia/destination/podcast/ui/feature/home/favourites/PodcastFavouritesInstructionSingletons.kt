package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.runtime.Composable

/**
 * Preview of the favourites instruction inside the app theme.
 */
@Composable
@StandardPreview
private fun PodcastFavouritesInstructionPreview() {
    AmaliaTheme {
        PodcastFavouritesInstruction()
    }
}
