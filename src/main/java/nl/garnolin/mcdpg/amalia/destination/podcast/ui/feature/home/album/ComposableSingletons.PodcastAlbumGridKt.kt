package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Single shared lambda instances for the grid file, reused rather than rebuilt each time they are
 * referenced.
 */
object `ComposableSingletons$PodcastAlbumGridKt` {

    // Lazy list item that adds the spacing between home page sections.
    internal val sectionSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(PodcastHomeDefaults.sectionSpacing))
    }

    // Preview content: the mock album grid shown in a lazy column.
    internal val gridPreview: @Composable () -> Unit = {
        LazyColumn {
            // The grid is added as items of the enclosing LazyColumn. The empty lambda ignores
            // clicks in the preview.
            PodcastAlbumGrid(PodcastHomeMockData.albumGrid, 1, 2, 10.dp, 10.dp, {})
        }
    }
}
