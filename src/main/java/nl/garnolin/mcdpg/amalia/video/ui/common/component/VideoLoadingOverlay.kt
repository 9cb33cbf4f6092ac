/*
 * Draws a small centered spinner in the video theme's content color, shown over the video while it
 * loads; the caller's modifier sizes and places the Box, and the spinner stays at 20dp with a 2dp
 * stroke whatever that size is.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

@Composable
internal fun VideoLoadingOverlay(modifier: Modifier = Modifier) {
    // Read from the composition local, so the spinner follows whatever video colors are provided
    // higher in the tree.
    val colors = LocalVideoColors.current

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = colors.content,
            strokeWidth = 2.dp,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    VideoPreview {
        VideoLoadingOverlay()
    }
}
