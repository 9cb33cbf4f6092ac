/*
 * Builds a full-width header whose children are a background image, a vertical
 * transparent-to-black gradient drawn over it, and the caller's content, all handed to one Layout
 * that uses BackgroundImageMeasurePolicy. Compose passes children to a measure policy in the order
 * they are emitted, so the policy always receives them as image, gradient, then content box.
 * Whether the image is blurred, and how wide the content may grow, are decided on each composition
 * from the needsBlur flag and the current device info.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.image.BackgroundImageMeasurePolicy
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
internal fun PodcastDestinationImageHeaderScaffold(
    backgroundImageUrl: String,
    needsBlur: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Read once per composition; only isTablet is used, to pick the width limit of the content
    // box.
    val deviceInfo = LocalAmaliaDeviceInfo.current
    Layout(
        measurePolicy = BackgroundImageMeasurePolicy,
        modifier = modifier
            .fillMaxWidth(),
        content = {
        if (needsBlur) {
            // The blurred variant gets an empty foreground, because the gradient and content are
            // drawn as separate children instead.
            BlurredImage(
                backgroundImageUrl,
                modifier = Modifier
                    .fillMaxSize(),
                foreground = {},
            )
        } else {
            // Crop scales the image to cover the whole box and clips any overflow, so the header
            // has no empty bands.
            AsyncImage(
                model = backgroundImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        val gradient = Brush.verticalGradient(
            listOf(Color.Black.copy(alpha = 0.0f), Color.Black),
        )
        Box(
            modifier = Modifier.fillMaxSize().background(gradient),
        )
        Box(
            modifier = when (deviceInfo.isTablet) {
                // Tablets cap the content at 400.dp wide; phones let it span the full header
                // width.
                true -> Modifier.widthIn(max = 400.dp)
                false -> Modifier.fillMaxWidth()
            },
        ) {
            content()
        }
    })
}

/**
 * Renders with an empty URL and empty content.
 */
@Composable
private fun Preview() = PodcastDestinationPreviewRoot {
    PodcastDestinationImageHeaderScaffold(
        backgroundImageUrl = "",
        needsBlur = false,
    ) { }
}
