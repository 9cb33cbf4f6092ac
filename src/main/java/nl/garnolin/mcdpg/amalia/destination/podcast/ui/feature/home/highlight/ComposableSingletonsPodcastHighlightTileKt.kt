/*
 * Stores a composable lambda that previews one highlight tile using mock highlight data and an
 * empty callback.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object ComposableSingletonsPodcastHighlightTileKt {
    internal val previewContent: @Composable () -> Unit = {
        PodcastHighlightTile(PodcastHomeMockData.highlight, {})
    }
}
