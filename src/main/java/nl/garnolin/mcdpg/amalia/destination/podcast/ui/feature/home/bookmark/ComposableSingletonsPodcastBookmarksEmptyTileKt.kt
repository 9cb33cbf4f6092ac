package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable

object ComposableSingletonsPodcastBookmarksEmptyTileKt {

    /**
     * Shows the PodcastBookmarksEmptyTile with its default arguments.
     */
    @JvmField
    internal val lambda1: @Composable (() -> Unit) =
        @Composable {
            // Both lambdas show the same default tile, so changing the tile's defaults changes
            // both.
            PodcastBookmarksEmptyTile()
        }

    /**
     * Shows the PodcastBookmarksEmptyTile with its default arguments.
     */
    @JvmField
    internal val lambda2: @Composable (() -> Unit) =
        @Composable {
            PodcastBookmarksEmptyTile()
        }
}
