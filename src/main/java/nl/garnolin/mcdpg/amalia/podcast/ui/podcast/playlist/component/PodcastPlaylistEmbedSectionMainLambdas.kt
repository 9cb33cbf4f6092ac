/*
 * Holds one lazy-list item lambda that draws a full-width skeleton row and puts a faint divider
 * above every row except the first.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal object PodcastPlaylistEmbedSectionMainLambdas {
    /**
     * The Int is the item index. With three items, indices 1 and 2 draw dividers, which gives two
     * separators.
     */
    @Suppress("ktlint:standard:property-naming")
    val lambda_1: @Composable LazyItemScope.(Int) -> Unit = {
        // Separator between skeleton items, not above the first one
        if (it > 0) {
            // White at 20% alpha with 16dp side insets keeps the line faint and short of the row
            // edges.
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = AmaliaColors.white.copy(alpha = 0.2f))
        }
        PodcastPlaylistEmbedSkeletonItem(Modifier.fillMaxWidth())
    }
}
