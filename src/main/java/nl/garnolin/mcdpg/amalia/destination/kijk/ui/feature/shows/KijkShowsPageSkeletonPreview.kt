/*
 * Shows the loading skeleton of the shows page in the IDE preview.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun KijkShowsPageSkeletonPreview() {
    KijkShowsPageSkeleton()
}
