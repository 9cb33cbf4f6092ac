/*
 * Renders a photo teaser: a full-width cropped image, with a text panel pinned to its bottom edge
 * and corner indicators drawn over it. The Box draws its children in order, so later ones paint
 * over earlier ones: image, then the optional centered video indicator, then the bottom panel,
 * then a top-end live or premium indicator. The panel starts with the gradient strip from
 * GradientShadowAndroidView. Below it sit the badge, the title and either a subtitle or a caption.
 * computeMaxLines limits the title's lines so the panel stays short.
 */
package app.ui.components

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import app.ui.util.fontFamily
import app.ui.util.fontWeight
import app.ui.util.scaleTextUnit
import app.ui.util.transformTextCase
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import core.R
import core.TeaserPhotoStyle
import teaser.TeaserBadge
import teaser.TeaserImage

/**
 * Hosts a plain FrameLayout whose background is the teaser_gradient_shadow drawable, at the given
 * height and full width. The drawable is assigned inside factory, so it is applied when
 * AndroidView creates the view, and the view fills the Box through fillMaxSize.
 */
@Composable
fun GradientShadowAndroidView(modifier: Modifier = Modifier, height: Dp) {
    Box(modifier = modifier.height(height).fillMaxWidth()) {
        val layout = FrameLayout(LocalContext.current)
        AndroidView(
            factory = {
                layout.background = ResourcesCompat.getDrawable(it.resources, R.drawable.teaser_gradient_shadow, null)
                layout
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * The image, video indicator and the live or premium indicator all depend only on flags passed in
 * here; nothing is fetched beyond the image URL. isLive drives three things: the video indicator
 * state, whether selriTiaIndicator reaches the badge, and the top-end live indicator.
 */
@Composable
fun TeaserTypePhoto(
    modifier: Modifier = Modifier,
    textStyle: ArticleTextStyle = ArticleTextStyle.Small,
    image: TeaserImage,
    title: String?,
    showBadge: Boolean,
    badgeCount: Int?,
    hasLiveLabel: Boolean,
    isLive: Boolean,
    subtitle: String?,
    caption: String?,
    showPremium: Boolean,
    showVideoIndicator: Boolean,
    badgeText: String?,
    showTeaserBadge: Boolean,
    selriTiaIndicator: @Composable () -> Unit
) {
    // Starts false; once the measured size turns out taller than wide, the flag flips.
    var imageLoaded by remember { mutableStateOf(false) }
    // Set from the measured size: true when the image is taller than it is wide
    val imageModifier = Modifier.onSizeChanged { imageLoaded = it.height > it.width }

    Box(modifier = modifier.fillMaxWidth()) {
        // The same placeholder is shown while loading, when the request fails (error) and when the
        // data is null (fallback), so the card never renders an empty image slot. SvgDecoder lets
        // SVG URLs decode. ContentScale.Crop fills the full width and crops whatever overflows.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image.url)
                .placeholder(image.placeholder)
                .error(image.placeholder)
                .fallback(image.placeholder)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentDescription = null,
            modifier = imageModifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        // Centered over the image; a live teaser switches the indicator to its live state,
        // otherwise the default state is used.
        if (showVideoIndicator) {
            val videoState = if (isLive) IndicatorState.LiveState else IndicatorState.DefaultState
            VideoIndicator(modifier = Modifier.align(Alignment.Center), state = videoState, size = IndicatorSize.SmallSize)
        }

        // wrapContentHeight(Bottom, unbounded = true) measures the column at its natural height
        // and aligns it to the bottom of the Box, even when that exceeds the Box's bounds. The
        // panel therefore overlaps the lower part of the image, and the gradient strip sits just
        // above the opaque background.
        Column(modifier = Modifier.fillMaxSize().wrapContentHeight(Alignment.Bottom, unbounded = true)) {
            GradientShadowAndroidView(height = TeaserPhotoStyle.shadowHeight)

            Column(
                modifier = Modifier
                    .background(colorResource(R.color.teaser_photo_background))
                    .fillMaxWidth()
                    .padding(
                        horizontal = TeaserPhotoStyle.contentPaddingHorizontal,
                        vertical = TeaserPhotoStyle.contentPaddingVertical
                    ),
                verticalArrangement = Arrangement.spacedBy(TeaserPhotoStyle.contentSpacing)
            ) {
                // The selriTiaIndicator slot is only forwarded for live teasers; in every other
                // case TeaserBadge receives null.
                TeaserBadge(
                    badgeText = badgeText,
                    showBadge = showBadge,
                    showTeaserBadge = showTeaserBadge,
                    hasLiveLabel = hasLiveLabel,
                    badgeCount = badgeCount,
                    selriTiaIndicator = if (isLive) selriTiaIndicator else null
                )

                // A null title omits the Text entirely. Otherwise the title is cut with an
                // ellipsis at computeMaxLines lines, which is between 3 and 5.
                if (title != null) {
                    Text(
                        text = title.transformTextCase(TeaserPhotoStyle.titleTextCase),
                        maxLines = computeMaxLines(subtitle, badgeText, hasLiveLabel),
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = colorResource(R.color.teaser_photo_title),
                            fontFamily = fontFamily(textStyle.fontFamily),
                            fontSize = textStyle.fontSize,
                            fontWeight = fontWeight(textStyle.fontWeight),
                            lineHeight = scaleTextUnit(textStyle.lineHeight, textStyle.fontSize),
                            shadow = TeaserPhotoStyle.titleShadow
                        )
                    )
                }

                // The subtitle wins over the caption. The caption is shown only when the subtitle
                // is null or empty, and each is limited to one line, so at most one of them
                // appears.
                if (subtitle != null && subtitle.length > 0) {
                    Text(
                        text = subtitle.transformTextCase(TeaserPhotoStyle.subtitleTextCase),
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(R.color.teaser_photo_subtitle),
                            fontFamily = fontFamily(TeaserPhotoStyle.subtitleFontFamily),
                            fontSize = TeaserPhotoStyle.subtitleFontSize,
                            fontWeight = fontWeight(TeaserPhotoStyle.subtitleFontWeight),
                            lineHeight = scaleTextUnit(TeaserPhotoStyle.subtitleLineHeight, TeaserPhotoStyle.subtitleFontSize)
                        )
                    )
                } else if (caption != null && caption.length > 0) {
                    Text(
                        text = caption.transformTextCase(TeaserPhotoStyle.captionTextCase),
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(R.color.teaser_photo_caption),
                            fontFamily = fontFamily(TeaserPhotoStyle.captionFontFamily),
                            fontSize = TeaserPhotoStyle.captionFontSize,
                            fontWeight = fontWeight(TeaserPhotoStyle.captionFontWeight),
                            lineHeight = scaleTextUnit(TeaserPhotoStyle.captionLineHeight, TeaserPhotoStyle.captionFontSize)
                        )
                    )
                }
            }
        }

        // Both isLive and the resource flag must be true. When the live indicator is shown, the
        // premium indicator is skipped even if showPremium is set, so the top-end corner never
        // holds both.
        val showLiveIndicator = isLive && booleanResource(R.bool.teaser_photo_show_live_indicator)
        if (showLiveIndicator) {
            LiveIndicator(
                modifier = Modifier.align(Alignment.TopEnd).padding(
                    horizontal = TeaserPhotoStyle.liveIndicatorPaddingHorizontal,
                    vertical = TeaserPhotoStyle.liveIndicatorPaddingVertical
                ),
                size = ImageSize.Large
            )
        } else if (showPremium) {
            PremiumIndicator(
                modifier = Modifier.align(Alignment.TopEnd).padding(
                    horizontal = TeaserPhotoStyle.premiumPaddingHorizontal,
                    vertical = TeaserPhotoStyle.premiumPaddingVertical
                ),
                size = CoverSize.Large
            )
        }
    }
}

/**
 * Starts from 5 lines when the subtitle is null or empty and 4 when one is shown, to leave room
 * for that subtitle line. It then drops one more line when a non-empty badge text or the live
 * label will occupy the badge row. Example: subtitle "News", badgeText null, hasLiveLabel true
 * gives 4 - 1 = 3; no subtitle, empty badge text and no live label gives 5.
 */
private fun computeMaxLines(subtitle: String?, badgeText: String?, hasLiveLabel: Boolean): Int {
    val baseLines = if (subtitle == null || subtitle.length == 0) 5 else 4
    return if ((badgeText == null || badgeText.length == 0) && !hasLiveLabel) baseLines else baseLines - 1
}
