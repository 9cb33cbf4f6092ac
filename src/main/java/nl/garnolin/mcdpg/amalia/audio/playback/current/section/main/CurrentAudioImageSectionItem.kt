/*
 * Shows an image as a rounded square, centred horizontally, with an optional premium notice pinned
 * to its bottom edge. A custom layout step sizes the square from the incoming constraints. The
 * image is then cropped to fill that square, and previewPlaceholder is shown if loading fails.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.math.min
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder

@Composable
internal fun CurrentAudioImageSectionItem(
    image: String,
    isPremiumPlaceholder: Boolean
) {
    Box(
        modifier = Modifier
            // Square of 80% of the available width (capped by the height), centered horizontally
            .layout { measurable, constraints ->
                val size = min((constraints.maxWidth * 0.8).toInt(), constraints.maxHeight)
                val placeable = measurable.measure(
                    Constraints(minWidth = min(1, size), maxWidth = size, minHeight = min(1, size), maxHeight = size)
                )
                // With the example above, dx is (400 - 300) / 2 = 50.
                val dx = (constraints.maxWidth - size) / 2
                // The box reports the full maxWidth so it spans the row, while its height is only
                // the square's side.
                layout(constraints.maxWidth, size) {
                    placeable.placeRelative(x = dx, y = 0)
                }
            }
            .clip(RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription makes accessibility services skip the image.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            error = previewPlaceholder(),
            contentScale = ContentScale.Crop
        )
        if (isPremiumPlaceholder) {
            CurrentAudioPremiumPlaceholderInfo(modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}

@Composable
private fun Preview(
    isPremiumPlaceholder: Boolean
) {
    CurrentAudioImageSectionItem(image = "", isPremiumPlaceholder = isPremiumPlaceholder)
}
