/*
 * Draws a placeholder skeleton for the video recommendations screen while its content loads,
 * picking a portrait or landscape arrangement from the orientation in LocalAmaliaDeviceInfo. Both
 * arrangements show a 16:9 player-sized box, two text bars (full and three-quarter width) and ten
 * item skeletons whose thumbnail size follows largeThumbnails. Portrait stacks everything in one
 * column, while landscape puts the player area on the left and a fixed 300dp list on the right.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.video.recommendations.view.component.VideoRecommendationsItemSkeleton
import nl.garnolin.mcdpg.amalia.video.recommendations.view.component.VideoRecommendationsSkeletonBox
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.VideoRecommendationsPreview

@Composable
internal fun VideoRecommendationsLoadingLayout(largeThumbnails: Boolean, modifier: Modifier = Modifier) {
    val orientation = LocalAmaliaDeviceInfo.current.orientation

    // Any orientation other than Landscape or Portrait falls to the else branch and emits nothing,
    // so no skeleton is shown.
    when (orientation) {
        AmaliaDeviceOrientation.Landscape -> LandscapeLayout(largeThumbnails, modifier)
        AmaliaDeviceOrientation.Portrait -> PortraitLayout(largeThumbnails, modifier)
        else -> Unit
    }
}

@Composable
private fun PortraitLayout(largeThumbnails: Boolean, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Full-width 16:9 block with square corners, so a 360dp-wide screen gives a box
            // 202.5dp tall.
            VideoRecommendationsSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                shape = RectangleShape,
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                VideoRecommendationsSkeletonBox(
                    modifier = Modifier.fillMaxWidth(),
                )

                // The shorter second bar stands in for a wrapped title line at three quarters of
                // the row width.
                VideoRecommendationsSkeletonBox(
                    modifier = Modifier.fillMaxWidth(0.75f),
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The outer Column does not scroll, so all ten skeletons are composed at once.
            // clipToBounds keeps each item's drawing inside its own bounds.
            repeat(10) {
                VideoRecommendationsItemSkeleton(largeThumbnails, modifier = Modifier.fillMaxWidth().clipToBounds())
            }
        }
    }
}

@Composable
private fun LandscapeLayout(largeThumbnails: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
    ) {
        // weight(1f) gives this column all the row width left after the 300dp list.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 48.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // weight(1f, fill = false) lets the box take at most the height left above the text
            // bars. Passing true to aspectRatio tries the height constraint first, so on a short
            // screen the box narrows to keep 16:9 rather than pushing the bars off screen.
            VideoRecommendationsSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .aspectRatio(AmaliaAspectRatio.RATIO_16_9.getRatio(), true),
                shape = RectangleShape,
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                VideoRecommendationsSkeletonBox(
                    modifier = Modifier.fillMaxWidth(),
                )

                VideoRecommendationsSkeletonBox(
                    modifier = Modifier.fillMaxWidth(0.75f),
                )
            }
        }

        // A lazy list composes only the items that fit in the height. Scrolling is turned off so
        // the placeholder list stays still.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .width(300.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = false,
        ) {
            items(10) {
                VideoRecommendationsItemSkeleton(largeThumbnails, modifier = Modifier.fillMaxWidth().clipToBounds())
            }
        }
    }
}

// region Preview

@DevicePreviews
@Composable
@Suppress("UnusedPrivateMember")
private fun Preview(largeThumbnails: Boolean) =
    VideoRecommendationsPreview(largeThumbnails) {
        // Renders the loading layout inside the recommendations preview wrapper with the same
        // thumbnail setting.
        VideoRecommendationsLoadingLayout(largeThumbnails)
    }

// endregion
