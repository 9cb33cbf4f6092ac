package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaTheme
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Preview of the favourites carousel filled with mock favourites, shown to a guest user with empty
 * favourites parameters.
 */
@Composable
@Preview
private fun PodcastFavouritesCarousel() {
    AmaliaTheme {
        // The carousel is emitted as items of a lazy list, so it has to sit inside a LazyColumn to
        // render.
        LazyColumn {
            PodcastSeriesFavouritesCarousel(
                favourite = PodcastHomeMockData.favourites,
                sectionPaddingPx = 10.dp,
                sectionPaddingPxTop = 10.dp,
                favouritesParameters = FavouritesParameters.EMPTY,
                isGuestUser = true
            )
        }
    }
}

/**
 * Same setup with the items list emptied, to show how the carousel renders when there are no
 * favourites.
 */
@Composable
@Preview
private fun PodcastEmptyFavouritesCarousel() {
    AmaliaTheme {
        LazyColumn {
            PodcastSeriesFavouritesCarousel(
                favourite = PodcastHomeMockData.favourites.copy(items = listOf()),
                sectionPaddingPx = 10.dp,
                sectionPaddingPxTop = 10.dp,
                favouritesParameters = FavouritesParameters.EMPTY,
                isGuestUser = true
            )
        }
    }
}
