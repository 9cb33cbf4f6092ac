/*
 * Shows a teaser image cropped to fill an AmaliaImageBox, with an auth-level icon in the top-end
 * corner. When countdown data is supplied, a transparent-to-black gradient covers the image and
 * the countdown is drawn in white at the bottom. Children stack in the order they are emitted:
 * image, then gradient, then countdown, then icon. Each later child draws over the earlier ones.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.modifier.previewBackground
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPreviewTeaserData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.utils.ignoreParentPadding
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPreviewData
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoAuthIcon

@Composable
internal fun KijkPreviewTeaser(
    teaserData: AmaliaKijkPreviewTeaserData,
    parentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    countDownData: AmaliaKijkCountdownData? = null
) {
    val colors = AmaliaColors

    // The same padding values the parent applies are handed to ignoreParentPadding, so the two
    // must be kept in step by the caller.
    AmaliaImageBox(
        image = teaserData.image,
        modifier =
            modifier
                .ignoreParentPadding(parentPadding)
                .clearAndSetSemantics { disabled() }
    ) { imageUrl ->
        AsyncImage(
            model = imageUrl,
            contentDescription = teaserData.image.alt,
            modifier = Modifier
                .fillMaxSize()
                .previewBackground(),
            contentScale = ContentScale.Crop
        )

        // With null countdown data, neither the gradient nor the countdown is drawn, leaving only
        // the image and the icon.
        countDownData?.let {
            // With no start or end given, the gradient runs diagonally from the top-left corner to
            // the bottom-right. The darkening is strongest toward the bottom-right.
            val brush = Brush.linearGradient(
                listOf(
                    colors.transparent,
                    colors.black
                )
            )
            // Emitted after the image and before the countdown, so the gradient sits between them
            // and keeps the white countdown text readable.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = brush)
            )

            // Spans the full width minus 16dp padding on each side, and is pinned to the bottom
            // centre of the box.
            KijkCountdown(
                data = it,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(16.dp),
                contentColor = colors.white
            )
        }

        // Emitted last, so the icon stays visible above the gradient whenever a countdown is
        // shown.
        AmaliaVideoAuthIcon(
            authLevel = teaserData.authLevel,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopEnd)
        )
    }
}

/**
 * Preview without countdown data and with zero parent padding, so only the image and icon appear.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() {
    KijkDestinationPreview(content = {
        KijkPreviewTeaser(
            teaserData = getPreviewKijkPreviewData(),
            parentPadding = PaddingValues(0.dp)
        )
    })
}
