/*
 * Draws a clickable show poster tile. AmaliaImageBox receives the poster image and passes the
 * resolved image to its content lambda. There AsyncImage crops that image to fill the box and
 * falls back to a placeholder on error. An optional label is overlaid at the top. Each click emits
 * a ShowPosterClick action that carries the show id and link. The tile's size comes from
 * KijkShowPosterDefaults.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.net.URI
import java.time.Instant
import java.util.Locale
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPosterData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPosterData
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
public fun KijkShowPoster(
    data: AmaliaKijkPosterData,
    onClick: (KijkContentAction.ItemClick) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    val item = data.image
    val alignment = Alignment.TopCenter
    // The clip comes before clickable in the chain, so the 5dp rounded corners also bound the
    // click ripple, not only the image and label.
    val contentModifier = modifier.testTag("VideoPoster").clip(RoundedCornerShape(5.dp))
    AmaliaImageBox(
        image = item,
        modifier = contentModifier
            .width(KijkShowPosterDefaults.width)
            .height(KijkShowPosterDefaults.height)
            .clickable(onClick = { onClick(KijkContentAction.ItemClick.ShowPosterClick(contentId = data.showId, link = data.link)) }),
        contentAlignment = alignment
    ) { image ->
        AsyncImage(
            model = image,
            contentDescription = data.title,
            modifier = Modifier.matchParentSize(),
            error = previewPlaceholder(),
            contentScale = ContentScale.Crop
        )

        // With a null label nothing is overlaid. Locale.ROOT keeps the uppercasing independent of
        // the device language. The first padding spaces the badge 5dp from the poster edge, and
        // the second adds 5dp inside the brand-coloured background.
        data.label?.let { label ->
            Text(
                text = label.uppercase(Locale.ROOT),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(5.dp)
                    .background(colors.brand)
                    .padding(5.dp),
                color = colors.onBrand,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = typography.body3
            )
        }
    }
}

@Composable
private fun KijkShowPosterPreview() {
    KijkDestinationPreview {
        KijkShowPoster(
            data = getPreviewKijkPosterData(),
            onClick = {}
        )
    }
}
