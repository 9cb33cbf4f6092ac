/*
 * Draws a skeleton placeholder for a production page while it loads, picking the arrangement from
 * the device orientation. In landscape, a padded column holds a 16:9 box and two text-line boxes,
 * and a 300dp-wide grid skeleton sits beside it. In portrait, the same header pieces are stacked
 * above a grid skeleton that takes the remaining height. Any other orientation draws nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton.KijkSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkGridListSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio

@Composable
internal fun KijkProductionPageLoadingLayout(modifier: Modifier = Modifier) {
    // Orientation comes from the composition local, so this recomposes when it changes; the else
    // branch emits nothing and ignores the modifier.
    when (LocalAmaliaDeviceInfo.current.orientation) {
        AmaliaDeviceOrientation.Portrait -> PortraitLayout(modifier)
        AmaliaDeviceOrientation.Landscape -> LandscapeLayout(modifier)
        else -> {}
    }
}

@Composable
private fun LandscapeLayout(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives this column all the row width left after the fixed 300dp grid.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 48.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f, fill = false) caps the box at the height left after the text lines and
            // spacing, without forcing it to fill that height. matchHeightConstraintsFirst makes
            // the width follow from that height, so with 360dp free the box is 640dp wide if the
            // column allows it; otherwise it shrinks instead of pushing the text lines out.
            KijkSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .aspectRatio(
                        ratio = AmaliaAspectRatio.RATIO_16_9.getRatio(),
                        matchHeightConstraintsFirst = true,
                    ),
                shape = RectangleShape,
            )
            // Two placeholder text lines, one full width and one at three quarters, 8dp apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                KijkSkeletonBox(
                    modifier = Modifier.fillMaxWidth(),
                )
                KijkSkeletonBox(
                    modifier = Modifier.fillMaxWidth(fraction = 0.75f),
                )
            }
        }
        KijkGridListSkeleton(
            modifier = Modifier
                .fillMaxHeight()
                .width(300.dp),
            columnCount = landscapeColumnCountOverride,
        )
    }
}

@Composable
private fun PortraitLayout(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Here the height follows from the width, so a 360dp-wide screen gives a box about
            // 202dp tall. It has no padding, so it runs edge to edge, unlike the 16dp-padded text
            // lines.
            KijkSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                shape = RectangleShape,
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                KijkSkeletonBox(
                    modifier = Modifier.fillMaxWidth(),
                )
                KijkSkeletonBox(
                    modifier = Modifier.fillMaxWidth(fraction = 0.75f),
                )
            }
        }
        // weight(1f) lets the grid take whatever height remains below the header.
        KijkGridListSkeleton(modifier = Modifier.weight(1f))
    }
}

/**
 * Renders the entry point inside KijkDestinationPreview for each DevicePreviews configuration.
 */
@DevicePreviews
@Composable
private fun Preview() {
    KijkDestinationPreview { KijkProductionPageLoadingLayout() }
}
