/*
 * Displays a cover image loaded asynchronously from a URL and clipped to 5 dp rounded corners,
 * plus a preview of it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
internal fun CoverArt(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = previewPlaceholder()
) {
    val shape = RoundedCornerShape(5.dp)

    // The Box is clipped rather than the image, so the corners stay rounded while the image fills
    // the Box, and the caller's modifier sets the size.
    Box(modifier = modifier.clip(shape)) {
        // Crop scales the image to cover the whole area and cuts off the overflow, so art that is
        // not square leaves no gaps.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            placeholder = placeholder,
            contentScale = ContentScale.Crop
        )
    }
}

@Preview
@Composable
fun PreviewCoverArt() {
    PodcastDestinationPreviewRoot {
        // The 100 dp size is fixed here because the cover takes its size from the caller.
        CoverArt(imageUrl = "", modifier = Modifier.size(100.dp))
    }
}
