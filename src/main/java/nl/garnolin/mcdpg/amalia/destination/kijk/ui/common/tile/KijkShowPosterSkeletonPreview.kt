/*
 * Shows KijkShowPosterSkeleton in a DevicePreviews preview, called with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews

@DevicePreviews
@Composable
private fun KijkShowPosterSkeletonPreview() {
    KijkShowPosterSkeleton()
}
