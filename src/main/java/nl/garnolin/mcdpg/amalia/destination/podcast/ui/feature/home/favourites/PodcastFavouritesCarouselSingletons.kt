/*
 * Two Compose previews render the podcast series favourites carousel inside the podcast
 * destination preview root. One feeds it the mock favourites section. The other feeds an empty
 * version of that section to show the carousel with no favourites. Both pass 10 dp spacing and
 * padding, empty favourites parameters and favourites enabled.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Preview of the favourites carousel filled with mock favourites, with favourites enabled and empty
 * favourites parameters.
 */
@Composable
@Preview
private fun PodcastFavouritesCarousel() {
    PodcastDestinationPreviewRoot {
        // The carousel is emitted from the LazyColumn content block, so it runs in that list's
        // scope rather than as a plain child.
        LazyColumn {
            PodcastSeriesFavouritesCarousel(
                section = PodcastHomeMockData.favourites,
                itemSpacing = 10.dp,
                horizontalPadding = 10.dp,
                favouritesParameters = FavouritesParameters.EMPTY,
                isFavouritesEnabled = true
            )
        }
    }
}

/**
 * Preview of the carousel when the section has no items: the mock section is copied with an empty
 * item list, so only the items differ from the preview above.
 */
@Composable
@Preview
private fun PodcastEmptyFavouritesCarousel() {
    PodcastDestinationPreviewRoot {
        LazyColumn {
            PodcastSeriesFavouritesCarousel(
                section = PodcastHomeMockData.favourites.copy(items = listOf()),
                itemSpacing = 10.dp,
                horizontalPadding = 10.dp,
                favouritesParameters = FavouritesParameters.EMPTY,
                isFavouritesEnabled = true
            )
        }
    }
}
