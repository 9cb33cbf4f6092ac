/*
 * Renders one entry of the video recommendations list in Compose, either as a large stacked card
 * (16:9 thumbnail above the title) or as a compact row (fixed thumbnail beside the title),
 * depending on a flag. Both layouts put the same overlays on the thumbnail: a bottom-start badge
 * that shows the duration, or a "current video" label while the item is playing, and a centred,
 * non-interactive play icon shown only when it is not playing. The thumbnail and title of the
 * playing item are dimmed by a private Modifier overload. Colors and typography are read from
 * composition locals, so they follow whatever the surrounding tree provides.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.modifier.previewBackground
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaNewsRecommendation
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.VideoRecommendationsPreview
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.getPreviewRecommendation
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.LocalVideoRecommendationsColors
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.LocalVideoRecommendationsTypography
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoDurationText

/**
 * Single Video Recommendation Item
 *
 * @param recommendation AmaliaNewsRecommendation
 * @param onClick Function0<Unit>
 * @param modifier Modifier
 */
@Composable
internal fun VideoRecommendationsItem(
    largeThumbnails: Boolean,
    recommendation: AmaliaNewsRecommendation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes only to the outer container of the chosen layout; the inner image
    // and text build their modifiers from scratch.
    if (largeThumbnails) {
        VideoRecommendationsLargeItem(recommendation, onClick, modifier)
    } else {
        VideoRecommendationsSmallItem(recommendation, onClick, modifier)
    }
}

/**
 * Single Video Recommendation Item Preview
 */
@Composable
internal fun PreviewVideoRecommendationsLargeItem(isPlaying: Boolean) {
    // Starts from the shared sample recommendation and overrides only isPlaying through copy, so
    // the dimmed "current video" state and the normal state can both be rendered from one
    // function.
    VideoRecommendationsPreview {
        VideoRecommendationsLargeItem(
            recommendation = getPreviewRecommendation().copy(isPlaying = isPlaying),
            onClick = {},
        )
    }
}

/**
 * Single Video Recommendation Item Preview
 */
@Composable
internal fun PreviewVideoRecommendationsSmallItem(isPlaying: Boolean) {
    VideoRecommendationsPreview {
        VideoRecommendationsSmallItem(
            recommendation = getPreviewRecommendation().copy(isPlaying = isPlaying),
            onClick = {},
        )
    }
}

/**
 * Video Duration showing the duration of the video or playing indication.
 *
 * @param recommendation AmaliaNewsRecommendation
 * @param modifier Modifier
 */
@Composable
private fun VideoRecommendationsItemDuration(
    recommendation: AmaliaNewsRecommendation,
    modifier: Modifier = Modifier,
) {
    // The badge takes its text style from the recommendations theme but its colors straight from
    // AmaliaColors, so it stays white on half-transparent black whatever
    // LocalVideoRecommendationsColors holds.
    val typography = LocalVideoRecommendationsTypography.current
    val colors = AmaliaColors
    Box(
        modifier =
            modifier
                .background(
                    color = colors.black.alpha50,
                    shape = RoundedCornerShape(5.dp),
                )
                .padding(horizontal = 5.dp)
                .padding(vertical = 3.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Turning off includeFontPadding removes the platform's extra font padding, so the 5dp and
        // 3dp paddings above set the badge's inner spacing on their own.
        val style = typography.recommendationDuration.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
        // The two branches cover both values of isPlaying, so exactly one of them renders on each
        // composition.
        when {
            recommendation.isPlaying -> {
                Text(
                    text = provideString(StringKey.Media.Video.CurrentVideo).uppercase(),
                    color = colors.white,
                    style = style,
                )
            }

            // The duration is passed on in milliseconds, exactly as stored on the production; its
            // formatting is left to AmaliaVideoDurationText.
            !recommendation.isPlaying -> {
                AmaliaVideoDurationText(
                    duration = recommendation.production.durationMs,
                    color = colors.white,
                    style = style,
                )
            }
        }
    }
}

@Composable
private fun VideoRecommendationsLargeItem(
    recommendation: AmaliaNewsRecommendation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalVideoRecommendationsColors.current
    val typography = LocalVideoRecommendationsTypography.current
    // The clickable sits on the whole column, so a tap on either the thumbnail or the title calls
    // onClick.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The trailing lambda receives the resolved url, and its scope supports align, which is
        // what lets the badge and play icon sit on top of the image.
        AmaliaImageBox(
            image = recommendation.production.image,
            modifier =
                Modifier
                    // 1.77777777
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth(),
        ) { url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier =
                    Modifier
                        .alpha(recommendation)
                        .previewBackground()
                        .fillMaxSize(),
            )
            // It is declared after the image so it is drawn above it. It gets no alpha modifier,
            // so the "current video" label stays fully opaque while the image behind it is dimmed.
            VideoRecommendationsItemDuration(
                recommendation = recommendation,
                modifier =
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(5.dp),
            )
            // The play icon is left out for the playing item, because the badge already marks it
            // as the current video.
            if (!recommendation.isPlaying) {
                VideoRecommendationsPlayButton(
                    iconSize = 24.dp,
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .size(48.dp),
                )
            }
        }
        // The 20dp bottom padding is the only vertical spacing this item adds below its title.
        Text(
            text = recommendation.production.title,
            color = colors.text,
            style = typography.recommendationTitle,
            overflow = TextOverflow.Ellipsis,
            modifier =
                Modifier
                    .alpha(recommendation)
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 20.dp),
        )
    }
}

@Composable
private fun VideoRecommendationsSmallItem(
    recommendation: AmaliaNewsRecommendation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalVideoRecommendationsColors.current
    val typography = LocalVideoRecommendationsTypography.current
    // The whole row is the click target, and spacedBy puts an 8dp gap between the thumbnail and
    // the title.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The 138 by 78 size keeps roughly the same shape as the large card's 16:9 ratio: 138 / 78
        // ≈ 1.77, against 16 / 9 ≈ 1.78.
        AmaliaImageBox(
            image = recommendation.production.image,
            modifier =
                Modifier
                    .size(width = 138.dp, height = 78.dp),
        ) { url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier =
                    Modifier
                        .alpha(recommendation)
                        .previewBackground()
                        .fillMaxSize(),
            )
            VideoRecommendationsItemDuration(
                recommendation = recommendation,
                modifier = Modifier.align(Alignment.BottomStart).padding(5.dp),
            )
            if (!recommendation.isPlaying) {
                // This is a scaled-down version of the large card's 24dp icon in a 48dp button: a
                // 13dp icon in a 30dp button, to fit the 78dp-high thumbnail.
                VideoRecommendationsPlayButton(
                    iconSize = 13.dp,
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .size(30.dp),
                )
            }
        }
        // weight(1f) gives the title all the width left after the 138dp thumbnail and the 8dp gap.
        Text(
            text = recommendation.production.title,
            color = colors.text,
            style = typography.recommendationTitle,
            overflow = TextOverflow.Ellipsis,
            modifier =
                Modifier
                    .alpha(recommendation)
                    .weight(1f),
        )
    }
}

@Composable
private fun VideoRecommendationsPlayButton(
    iconSize: Dp = AmaliaPlayButtonDefaults.IconSize,
    modifier: Modifier = Modifier,
) {
    // The button is shown disabled, in its idle state, with an empty onClick. It only works as an
    // icon; the item's own clickable modifier carries the real onClick.
    AmaliaPlayButton(
        enabled = false,
        state = AmaliaPlayButtonState.Idle,
        modifier = modifier,
        iconSize = iconSize,
        onClick = {},
    )
}

/**
 * This overload is chosen over the Float alpha from androidx.compose.ui.draw by its parameter type
 * and then delegates to it. A playing item maps to 0.3f, for example, and any other item maps to
 * 1f, which leaves it fully opaque.
 */
private fun Modifier.alpha(recommendation: AmaliaNewsRecommendation) = this.alpha(if (recommendation.isPlaying) 0.3f else 1f)
