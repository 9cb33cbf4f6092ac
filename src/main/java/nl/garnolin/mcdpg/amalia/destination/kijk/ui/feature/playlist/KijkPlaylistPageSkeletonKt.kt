/*
 * Shows a placeholder grid of ten video square skeletons, laid out with the destination's column
 * count and spacing. Scrolling is turned off so the placeholder stays still. A device preview
 * renders it at full size inside the destination preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkVideoSquareSkeleton

@Composable
fun KijkPlaylistPageSkeleton(modifier: Modifier = Modifier) {
    // Read from a composition local, so the column count follows whatever the surrounding
    // destination provides.
    val columnCount = LocalKijkDestinationColumnCount.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
        modifier = modifier,
    ) {
        // A fixed ten tiles; with two columns this fills five rows, and with three it fills four
        // rows, the last holding one tile.
        items(
            count = 10,
        ) {
            KijkVideoSquareSkeleton()
        }
    }
}

@DevicePreviews
@Composable
private fun KijkPlaylistPageSkeletonPreview() {
    KijkDestinationPreview {
        KijkPlaylistPageSkeleton(
            modifier = Modifier.fillMaxSize(),
        )
    }
}
