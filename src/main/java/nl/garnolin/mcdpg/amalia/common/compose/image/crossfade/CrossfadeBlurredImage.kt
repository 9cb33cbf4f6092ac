/*
 * Draws a blurred, cropped background image behind caller-supplied foreground content, and fades
 * each newly loaded blur in over the layers beneath it. CrossfadeBlurredImage keeps a painter
 * cache, an alpha state and a coroutine scope across recompositions and passes them to
 * rememberModel. The Coil listener in rememberModel resets alpha when a load starts. On success it
 * hands the painter to the cache and calls animateImageIn, which raises alpha to 1 over 800 ms and
 * then notifies the cache. Layers stack in order: preview placeholder, cache fallback, fading
 * painter, optional tint, foreground.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image.crossfade

import android.content.Context
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil3.SingletonImageLoader
import coil3.compose.asPainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.transformations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.image.BackgroundImageMeasurePolicy
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurTransformation
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

@Composable
internal fun CrossfadeBlurredImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    fadeColor: Color? = null,
    blurRadius: Float = 18f,
    blurSampling: Float = 10f,
    foreground: @Composable () -> Unit
) {
    val context = LocalContext.current

    // The cache and alpha are remembered without keys, so they survive imageUrl changes; only the
    // request model is rebuilt per URL.
    val cache = remember { CrossfadeImagePainterCache() }
    val imageAlpha = remember { mutableFloatStateOf(0f) }
    val coroutineScope = rememberCoroutineScope()
    val model =
        rememberModel(
            context = context,
            blurRadius = blurRadius,
            blurSampling = blurSampling,
            imageAlpha = imageAlpha,
            loadedPainterCache = cache,
            coroutineScope = coroutineScope,
            imageUrl = imageUrl
        )
    val painter =
        rememberAsyncImagePainter(
            model = model,
        )

    // Enqueue the unblurred image as well
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when first composed and uses the imageUrl of that
        // composition.
        val request =
            ImageRequest.Builder(context)
                .data(imageUrl)
                .build()
        SingletonImageLoader
            .get(context)
            .enqueue(request)
    }

    // Children draw in list order, so each later layer covers the earlier ones and foreground ends
    // up on top.
    Layout(
        content = {
            Img(painter = previewPlaceholderBlur())
            Img(painter = cache.fallback)
            Img(
                painter = painter,
                modifier =
                    Modifier
                        .alpha(alpha = imageAlpha.floatValue)
            )
            fadeColor?.let {
                // Tints the whole layout over the images but beneath foreground.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(color = fadeColor)
                )
            }
            foreground()
        },
        modifier = modifier,
        measurePolicy = BackgroundImageMeasurePolicy
    )
}

/**
 * Keyed only on imageUrl, so a change to blurRadius or blurSampling alone keeps the old request
 * and listener.
 */
@Suppress("LongParameterList")
@Composable
private fun rememberModel(
    context: Context,
    blurRadius: Float,
    blurSampling: Float,
    imageAlpha: MutableFloatState,
    loadedPainterCache: CrossfadeImagePainterCache,
    coroutineScope: CoroutineScope,
    imageUrl: String
) = remember(imageUrl) {
    ImageRequest
        .Builder(context)
        .data(imageUrl)
        .transformations(
            BlurTransformation(
                context = context,
                radius = blurRadius,
                sampling = blurSampling
            )
        ).listener(
            object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) {
                    // Intentionally left blank
                }

                override fun onError(
                    request: ImageRequest,
                    result: ErrorResult
                ) {
                    // Intentionally left blank
                }

                override fun onStart(request: ImageRequest) {
                    // The new blur starts fully transparent, so the layers below show until the
                    // load succeeds.
                    imageAlpha.floatValue = 0f
                }

                override fun onSuccess(
                    request: ImageRequest,
                    result: SuccessResult
                ) {
                    val painter =
                        result.image.asPainter(
                            context = context
                        )
                    // The cache receives the painter before the fade-in starts.
                    loadedPainterCache.onCurrentLoaded(painter)
                    // Alpha is raised from its current value to 1 over 800 ms by animateImageIn.
                    animateImageIn(coroutineScope, imageAlpha, loadedPainterCache)
                }
            }
        ).build()
}

private fun animateImageIn(
    scope: CoroutineScope,
    imageAlpha: MutableFloatState,
    cache: CrossfadeImagePainterCache
) {
    scope.launch {
        // Starts from the current alpha, so a success that arrives at alpha 0.4 animates 0.4 to 1
        // over the full 800 ms.
        animate(
            initialValue = imageAlpha.floatValue,
            targetValue = 1f,
            animationSpec = tween(800)
        ) { value: Float, _: Float ->
            imageAlpha.floatValue = value
            // The tween ends exactly on its target, so the last frame reports 1f and the cache is
            // notified once the image is fully shown.
            if (value == 1f) {
                cache.onNewestAnimatedIn()
            }
        }
    }
}

@Composable
private fun Img(
    painter: Painter?,
    modifier: Modifier = Modifier
) {
    // A null painter, such as an empty fallback, draws nothing.
    painter?.let {
        // After cropping, the drawing is enlarged 1.5 times horizontally and 2.5 times vertically,
        // and clipToBounds keeps that overflow inside the image's bounds.
        Image(
            painter = painter,
            contentDescription = null,
            modifier =
                modifier
                    .fillMaxSize()
                    .clipToBounds()
                    .scale(scaleX = 1.5f, scaleY = 2.5f),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun PreviewPodcastHighlightBackground() {
    // Uses the default blur values and no tint over an empty foreground.
    CrossfadeBlurredImage(
        imageUrl = "preview",
        modifier = Modifier.height(200.dp),
        foreground = {}
    )
}
