/*
 * Shows a loading placeholder for a video tile: a centred column with a full-width 16:9 box over a
 * narrower bar, 8 dp apart, plus a preview of it.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton.KijkSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

/**
 * The caller's modifier applies only to the column, and each box starts from a fresh Modifier, so
 * the boxes' width fractions are measured against the column's width.
 */
@Composable
fun KijkVideoSquareSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 16:9 video placeholder
        KijkSkeletonBox(
            modifier = Modifier.aspectRatio(16f / 9f).fillMaxWidth()
        )
        // At 0.75 of the width, a 200 dp column yields a 150 dp bar, which the column's horizontal
        // alignment centres.
        KijkSkeletonBox(
            modifier = Modifier.fillMaxWidth(fraction = 0.75f)
        )
    }
}

@Preview
@Composable
private fun KijkVideoSquareSkeletonPreview() {
    KijkDestinationPreview {
        KijkVideoSquareSkeleton()
    }
}
