/*
 * Shows a podcast cover loaded asynchronously from a URL with Coil, sized to a 172 dp square with
 * 5 dp rounded corners and cropped to fill it. If loading fails, the preview placeholder is drawn
 * instead.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder

@Composable
internal fun PodcastHeroImage(imageUrl: String) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .size(172.dp)
            .clip(RoundedCornerShape(5.dp)),
        error = previewPlaceholder(),
        contentScale = ContentScale.Crop
    )
}

@Composable
internal fun PreviewPodcastHeroImage() {
    PodcastHeroImage("")
}
