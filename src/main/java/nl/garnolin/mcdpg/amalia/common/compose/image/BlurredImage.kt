/*
 * Draws a blurred, cropped and enlarged copy of an image behind caller content, with an optional
 * color layer between them. BackgroundImageMeasurePolicy sizes all of these from the foreground. A
 * preview renders it at a fixed size with an empty foreground.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

/**
 * blurRadius and blurSampling go straight to BlurTransformation. placeholder is passed as error,
 * so it shows only when the image load fails; by default it is a preview blur painter.
 */
@Composable
fun BlurredImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    fadeColor: Color? = null,
    placeholder: Painter? = previewPlaceholderBlur(),
    blurRadius: Float = 18f,
    blurSampling: Float = 10f,
    foreground: @Composable () -> Unit
) {
    // BackgroundImageMeasurePolicy gives every child the height of the last (the foreground), so the order
    // of children in content matters.
    Layout(
        modifier = modifier,
        measurePolicy = BackgroundImageMeasurePolicy,
        content = {
            AsyncImage(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
                    .scale(1.5f, 2.5f),
                contentScale = ContentScale.Crop,
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .transformations(
                        BlurTransformation(
                            context = LocalContext.current,
                            radius = blurRadius,
                            sampling = blurSampling
                        )
                    )
                    .build(),
                contentDescription = null,
                error = placeholder
            )

            fadeColor?.let {
                // This layer is added only when fadeColor is non-null. It sits between the blurred
                // image and the foreground, so it tints the blur but not the foreground.
                Box(modifier = Modifier.fillMaxSize().background(it))
            }
            foreground()
        }
    )
}

@Preview
@Composable
fun PreviewPodcastHighlightBackground() {
    // Here foreground emits nothing and fadeColor is null, so the AsyncImage is the last child and
    // sets the height. With size(200.dp), the constraints fix that height at 200dp.
    BlurredImage(
        imageUrl = "preview",
        modifier = Modifier.size(200.dp),
    ) {
    }
}
