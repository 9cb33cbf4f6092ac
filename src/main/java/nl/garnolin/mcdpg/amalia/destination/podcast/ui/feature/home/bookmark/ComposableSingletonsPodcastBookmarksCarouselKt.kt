/*
 * Keeps one composable lambda, stored in a JVM field, that draws the bookmarks carousel with the
 * mock bookmark items in an available, non-refreshing state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object ComposableSingletonsPodcastBookmarksCarouselKt {

    /**
     * Shows the PodcastBookmarksCarousel filled with the mock bookmarks.
     */
    @JvmField
    internal val lambda1: @Composable (() -> Unit) =
        @Composable {
            // At least one visible cell is requested, both spacings are 10 dp, and retrying does
            // nothing.
            PodcastBookmarksCarousel(
                bookmarks = PodcastHomeMockData.bookmarks.items,
                minVisibleCells = 1,
                horizontalSpacing = 10.dp,
                itemSpacing = 10.dp,
                isAvailable = true,
                isRefreshing = false,
                onRetryClick = {},
            )
        }
}
