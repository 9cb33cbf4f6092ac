package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews

/**
 * Preview for [KijkVideoSquareSkeleton], a placeholder shown while video square tiles are loading.
 */
@DevicePreviews
@Composable
private fun KijkVideoSquareSkeletonPreview() {
    // Shows the square placeholder with its default parameters only.
    KijkVideoSquareSkeleton()
}
