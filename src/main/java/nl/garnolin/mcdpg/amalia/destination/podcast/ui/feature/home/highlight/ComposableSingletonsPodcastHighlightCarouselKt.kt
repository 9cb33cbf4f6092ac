/*
 * Stores a preview lambda that shows the highlight carousel with mock highlight data inside a
 * LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object ComposableSingletonsPodcastHighlightCarouselKt {
    internal val previewContent: @Composable () -> Unit = {
        LazyColumn {
            // This runs in LazyColumn's non-composable LazyListScope content, so the carousel adds
            // list items instead of drawing directly.
            PodcastHighlightCarousel(
                PodcastHomeMockData.highlightList,
                1,
                10.dp,
                10.dp,
                {}
            )
        }
    }
}
