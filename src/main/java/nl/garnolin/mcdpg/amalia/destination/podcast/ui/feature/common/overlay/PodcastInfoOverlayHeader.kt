/*
 * Builds the header of the podcast info overlay from a single image URL used twice. It is drawn
 * once as a blurred full-width backdrop tinted with the theme's album-art fade colour, and once as
 * a sharp square cover on top. The cover and the centred title are stacked in a column inside the
 * blurred image's content slot. Colours and text style come from the podcast destination theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastInfoOverlayHeader(podcastInfo: PodcastInfo) {
    // Both values are read from the composition local, so the header follows whichever podcast
    // destination theme an ancestor provides.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colorDefinition = LocalPodcastDestinationTheme.current.colors

    // The album art fade colour is drawn over the blurred background image
    BlurredImage(
        imageUrl = podcastInfo.imageUrl,
        modifier = Modifier
            .fillMaxWidth(),
        colorDefinition.albumArtFade,
    ) {
        // Vertical padding is applied before fillMaxWidth and horizontal padding after it, so the
        // column spans the full width while its children are inset 15.dp on each side.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(
                    top = 30.dp,
                    bottom = 15.dp,
                )
                .fillMaxWidth()
                .padding(
                    horizontal = 15.dp,
                ),
        ) {
            // Nothing is shown while the image loads, and a failed load falls back to
            // previewPlaceholder(). The 124.dp box is filled by cropping and clipped to 5.dp
            // corners.
            AsyncImage(
                model = podcastInfo.imageUrl,
                modifier = Modifier
                    .size(124.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                placeholder = null,
                error = previewPlaceholder(),
            )
            Spacer(
                modifier = Modifier.height(10.dp),
            )
            Text(
                text = podcastInfo.title,
                color = colorDefinition.detailHeaderContent,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = typography.title,
            )
        }
    }
}

@Preview(name = "PodcastInfoOverlayHeader")
@Composable
fun PreviewPodcastInfoOverlayHeader() {
    PodcastDestinationPreviewRoot {
    }
}
