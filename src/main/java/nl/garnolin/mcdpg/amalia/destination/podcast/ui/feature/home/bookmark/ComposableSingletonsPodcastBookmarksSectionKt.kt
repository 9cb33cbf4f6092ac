/*
 * Keeps two composable lambdas, stored in JVM fields, that draw the bookmarks section inside a
 * LazyColumn: one with the mock bookmark items and one with an empty item list. All other
 * arguments match, so only the items differ.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object ComposableSingletonsPodcastBookmarksSectionKt {

    /**
     * Shows the PodcastBookmarksSection with the mock bookmarks within a LazyColumn.
     */
    @JvmField
    internal val lambda1: @Composable (() -> Unit) =
        @Composable {
            LazyColumn {
                // The LazyColumn builder is a LazyListScope block rather than a composable scope,
                // so this section adds its entries to the lazy list.
                PodcastBookmarksSection(
                    bookmarksSection = PodcastHomeMockData.bookmarks,
                    minVisibleCells = 1,
                    horizontalSpacing = 10.dp,
                    itemSpacing = 10.dp,
                    isAvailable = true,
                    onRetryClick = {},
                    isRefreshing = false,
                )
            }
        }

    /**
     * Shows the PodcastBookmarksSection without any bookmarks within a LazyColumn.
     */
    @JvmField
    internal val lambda2: @Composable (() -> Unit) =
        @Composable {
            LazyColumn {
                // copy keeps the mock section's other properties and swaps only the items for an
                // empty list, giving the empty case.
                PodcastBookmarksSection(
                    bookmarksSection = PodcastHomeMockData.bookmarks.copy(items = emptyList()),
                    minVisibleCells = 1,
                    horizontalSpacing = 10.dp,
                    itemSpacing = 10.dp,
                    isAvailable = true,
                    onRetryClick = {},
                    isRefreshing = false,
                )
            }
        }
}
