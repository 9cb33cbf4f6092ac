/*
 * Draws a placeholder in the shape of a link bar from skeleton boxes: a tall box on the left, a
 * weighted column with two bars of different widths above a pair of small squares, and one small
 * square on the right. The row takes its height from its content, and the left box stretches to
 * match it.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton.KijkSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@Composable
internal fun KijkLinkBarSkeleton(
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min gives the row a bounded height taken from its children, which the left
    // box's fillMaxHeight needs; without it that box would have no finite height to fill.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        KijkSkeletonBox(
            modifier = Modifier
                .width(64.dp)
                .fillMaxHeight()
        )

        // weight(1f) gives the column all the width left after the 64 dp box, the 20 dp box and
        // two 8 dp gaps.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Widths are fractions of the column, so a 200 dp column gives bars of 180 dp and 60
            // dp.
            KijkSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
            )

            KijkSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                KijkSkeletonBox(
                    modifier = Modifier
                        .size(size = 20.dp)
                )

                KijkSkeletonBox(
                    modifier = Modifier
                        .size(size = 20.dp)
                )
            }
        }

        KijkSkeletonBox(
            modifier = Modifier
                .size(size = 20.dp)
        )
    }
}

@Composable
private fun KijkLinkBarSkeletonPreview() {
    KijkDestinationPreview {
        KijkLinkBarSkeleton()
    }
}
