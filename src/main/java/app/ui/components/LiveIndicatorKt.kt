/*
 * Shows the live indicator drawable at the width and height given by an ImageSize, as a decorative
 * image with no content description.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import designsystem.Drawables

@Composable
fun LiveIndicator(
    modifier: Modifier = Modifier,
    size: ImageSize
) {
    // FillHeight scales the drawable to fill size.height while keeping its aspect ratio, instead
    // of stretching it to size.width.
    Image(
        modifier = modifier
            .size(width = size.width, height = size.height),
        painter = painterResource(id = Drawables.liveIndicator),
        contentDescription = null,
        contentScale = ContentScale.FillHeight,
    )
}
