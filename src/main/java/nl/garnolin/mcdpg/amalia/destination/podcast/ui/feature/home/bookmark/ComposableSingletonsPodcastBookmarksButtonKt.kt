/*
 * Keeps one composable lambda, stored in a JVM field, that draws the bookmarks button without any
 * click behaviour.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

object ComposableSingletonsPodcastBookmarksButtonKt {

    /**
     * Shows the PodcastBookmarksButton with a no-op click handler on the theme's background colour.
     */
    @JvmField
    internal val lambda1: @Composable (() -> Unit) =
        @Composable {
            // The background colour is read from the podcast destination theme current at
            // composition time, so it follows whichever theme encloses this call.
            PodcastBookmarksButton(
                onClick = {},
                modifier = Modifier.background(color = LocalPodcastDestinationTheme.current.colors.background)
            )
        }
}
