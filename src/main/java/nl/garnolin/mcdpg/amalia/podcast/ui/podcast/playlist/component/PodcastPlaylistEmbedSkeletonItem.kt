/*
 * Draws a loading row from plain shapes, all in the one colour from
 * PodcastPlaylistEmbedSkeletonItemDefaults: a circle, then a column of two rounded bars. The bar
 * widths are fractions of the space the column receives, not fixed sizes.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Placeholder row shown while the playlist loads: the 28dp play circle and a title and subtitle
 * bar, laid out like PodcastPlaylistEmbedItem.
 */
@Composable
internal fun PodcastPlaylistEmbedSkeletonItem(modifier: Modifier = Modifier) {
    val color = PodcastPlaylistEmbedSkeletonItemDefaults.color
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(28.dp).background(color, CircleShape))
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The widths are fractions of the width left after the 16dp padding, the 28dp circle
            // and the 10dp spacing. A 360dp row leaves 290dp, so this bar is 203dp and the next
            // one is 116dp.
            Box(modifier = Modifier.fillMaxWidth(0.7f).height(14.dp).background(color, RoundedCornerShape(4.dp)))
            Box(modifier = Modifier.fillMaxWidth(0.4f).height(12.dp).background(color, RoundedCornerShape(4.dp)))
        }
    }
}
