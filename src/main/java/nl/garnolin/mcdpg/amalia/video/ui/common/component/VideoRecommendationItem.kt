/*
 * Shows a recommended video production as a clickable tile: the production image fills a rounded
 * box, a scrim darkens its lower half, and the title sits centred on top. Colours and the text
 * style are read from the video theme locals through nested with blocks.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoProduction
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
internal fun VideoRecommendationItem(
    production: AmaliaVideoProduction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = with(LocalVideoColors.current) {
    with(LocalVideoTypography.current) {
        // Clip comes before background, so the 40% background tint is cut to the 5dp rounded
        // corners. The content lambda receives the image url and draws the image, the scrim and
        // the title in that order, each child painting over the ones before it.
        AmaliaImageBox(
            image = production.image,
            modifier = modifier
                .clickable(onClick = onClick)
                .clip(RoundedCornerShape(5.dp))
                .background(background.copy(alpha = 0.4f)),
        ) { url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
            // Three colours spread evenly give stops at 0, 0.5 and 1 of the height. The top is
            // fully transparent and fades to 66% background by the middle, which then holds to the
            // bottom, keeping the title readable.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(
                            brush =
                                Brush.verticalGradient(
                                    listOf(
                                        AmaliaColors.transparent,
                                        background.copy(alpha = 0.66F),
                                        background.copy(alpha = 0.66F),
                                    ),
                                ),
                        ),
            )
            // Long titles stop at two lines with an ellipsis, and the 5dp padding keeps the text
            // off the rounded edges.
            Text(
                text = production.title,
                color = content,
                style = recommendation,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(5.dp),
            )
        }
    }
}

@Composable
@Preview
fun PreviewVideoRecommendation() = VideoPreview { VideoRecommendationItem(production = previewVideoProduction, onClick = {}) }
