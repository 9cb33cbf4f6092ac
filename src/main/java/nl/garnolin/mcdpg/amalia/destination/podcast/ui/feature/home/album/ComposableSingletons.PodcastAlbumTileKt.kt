/*
 * Supplies a preview lambda that renders one album tile from mock data, with its width fixed at
 * 150 dp and a click handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * As an object field, the lambda is created once, when the object is first accessed.
 */
object `ComposableSingletons$PodcastAlbumTileKt` {

    // Preview content: a single mock album tile.
    internal val tilePreview: @Composable () -> Unit = {
        PodcastAlbumTile(PodcastHomeMockData.album, {}, Modifier.width(150.dp))
    }
}
