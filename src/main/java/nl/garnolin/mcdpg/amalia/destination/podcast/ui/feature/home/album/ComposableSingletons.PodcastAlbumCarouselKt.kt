package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Holding these lambdas in an object gives one shared instance, so each caller passes the same
 * reference every time.
 */
object `ComposableSingletons$PodcastAlbumCarouselKt` {

    // Preview content: the mock album list shown as a carousel in a lazy column.
    internal val carouselPreview: @Composable () -> Unit = {
        LazyColumn {
            // Called inside the LazyColumn builder, so the carousel is added as list items, not as
            // a standalone composable. The empty lambda ignores clicks in the preview.
            PodcastAlbumCarousel(PodcastHomeMockData.albumList, 1, 10.dp, 10.dp, {})
        }
    }
}
