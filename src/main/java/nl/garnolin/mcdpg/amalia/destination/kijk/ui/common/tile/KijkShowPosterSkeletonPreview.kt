package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable

/**
 * Takes no arguments, so it shows the skeleton only in its default form.
 */
@DefaultPreviews
@Composable
private fun KijkShowPosterSkeletonPreview() {
    KijkShowPosterSkeleton()
}
