/*
 * Renders teaser pictures with Coil's AsyncImage, either as one article image or as a timed
 * slideshow of several pictures. Both paths share rules read from SectionConfig: VIDEO_CAROUSEL
 * fits the whole image while other formats crop, and one default drawable shows while loading, on
 * error and for a null URL. The single image measures itself and switches to a portrait picture
 * once it is taller than wide. The slideshow keeps an index in Compose state that a coroutine
 * advances, and AnimatedContent animates each change.
 */
package app.teaser

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.pritefen.R
import com.pritefen.extension.withGradient
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import generic.TeaserLayoutFormat

@Composable
fun GenericTeaserImage(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    sectionConfig: SectionConfig
) {
    // Starts false, so the first composition requests the landscape picture, and a recomposition
    // follows once layout reports the size.
    var isPortrait: Boolean by remember { mutableStateOf(false) }

    // Height greater than width means portrait: 300×400 px sets true, while 400×400 stays false.
    val sizeAwareModifier = modifier.onSizeChanged { size ->
        isPortrait = size.height > size.width
    }

    val portraitPictureUrl = if (isPortrait) {
        article.picturePortrait?.url
    } else {
        null
    }

    // Uses the landscape picture when the image is not portrait or has no portrait URL, and null
    // when both are missing.
    val pictureUrl = portraitPictureUrl ?: article.picture?.url

    AsyncImage(
        modifier = sizeAwareModifier
            .fillMaxWidth(1f)
            .then(
                if (!sectionConfig.forceImageGradient) {
                    if (article.isTypePicture && !article.title.isNullOrEmpty()) {
                        Modifier.withGradient(scrimColor = sectionConfig.gradientColor)
                    } else {
                        Modifier
                    }
                } else {
                    Modifier.withGradient(scrimColor = sectionConfig.gradientColor)
                }
            ),
        contentScale = if (sectionConfig.teaserLayoutFormat == TeaserLayoutFormat.VIDEO_CAROUSEL) {
            ContentScale.Fit
        } else {
            ContentScale.Crop
        },
        model = ImageRequest.Builder(LocalContext.current)
            .data(pictureUrl)
            .placeholder(R.drawable.default_image_background)
            .error(R.drawable.default_image_background)
            .fallback(R.drawable.default_image_background)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = null
    )
}

@Composable
fun SelriTiaTeaserImage(
    modifier: Modifier = Modifier,
    pictures: List<Picture?>,
    sectionConfig: SectionConfig
) {
    val contentScale = if (sectionConfig.teaserLayoutFormat == TeaserLayoutFormat.VIDEO_CAROUSEL) {
        ContentScale.Fit
    } else {
        ContentScale.Crop
    }

    // Here the scrim depends only on the force flag, not on article type or title.
    val gradientModifier = if (sectionConfig.forceImageGradient) {
        Modifier.withGradient(scrimColor = sectionConfig.gradientColor)
    } else {
        Modifier
    }

    var currentIndex by remember { mutableIntStateOf(0) }
    val pictureCount = pictures.filterNotNull().size

    // Cycles through the pictures every five seconds
    LaunchedEffect(pictureCount) {
        launch {
            // The loop ends when LaunchedEffect is cancelled, either on leaving composition or
            // when pictureCount changes and the timer restarts.
            while (isActive) {
                delay(5000L)
                // Wraps after the last counted picture, so three pictures go 0→1→2→0, and with
                // zero or one picture the index stays 0.
                currentIndex = if (currentIndex < pictureCount - 1) currentIndex + 1 else 0
            }
        }
    }

    // The caller's modifier goes to each image inside, not to this Box, which always fills the
    // available space.
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedContent(
            targetState = currentIndex,
            label = "selritiaTeaserImage"
        ) { index ->
            AsyncImage(
                modifier = modifier
                    .fillMaxWidth(1f)
                    .then(gradientModifier),
                contentScale = contentScale,
                model = ImageRequest.Builder(LocalContext.current)
                    .data(pictures.getOrNull(index)?.url)
                    .placeholder(R.drawable.default_image_background)
                    .error(R.drawable.default_image_background)
                    .fallback(R.drawable.default_image_background)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null
            )
        }
    }
}
