package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable

/**
 * Preview for [KijkVideoSquareSkeleton], a placeholder shown while video square tiles are loading.
 */
@DefaultPreviews
@Composable
private fun KijkVideoSquareSkeletonPreview() {
    // Shows the square placeholder with its default parameters only.
    KijkVideoSquareSkeleton()
}
