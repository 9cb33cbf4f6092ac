/*
 * Draws a skeleton box in the shape of a show poster, 136 by 200 dp, and adds a preview of it.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton.KijkSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@Composable
public fun KijkShowPosterSkeleton() {
    // These sizes are literal here, not read from KijkShowPosterDefaults, so a change to the
    // poster size must be copied here by hand.
    KijkSkeletonBox(modifier = Modifier.width(136.dp).height(200.dp))
}

@Composable
private fun KijkShowPosterSkeletonPreview() {
    KijkDestinationPreview {
        KijkShowPosterSkeleton()
    }
}
