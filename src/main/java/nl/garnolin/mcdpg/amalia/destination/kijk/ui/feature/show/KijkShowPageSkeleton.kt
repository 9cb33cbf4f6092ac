/*
 * Draws a loading placeholder for the show page: a hero skeleton above a grid of empty cells that
 * cannot be scrolled. The grid has four rows at the current column count. A device preview renders
 * the skeleton inside the destination's preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkHeroSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@Composable
internal fun KijkShowPageSkeleton(modifier: Modifier = Modifier) {
    // The column count comes from a composition local, so the placeholder grid uses the same width
    // in columns as the real page's grid.
    val columns = LocalKijkDestinationColumnCount.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        KijkHeroSkeleton()

        // Four rows of placeholder items
        val content: LazyGridScope.() -> Unit =
            remember(columns) {
                { items(columns * 4) { } }
            }
        // The content lambda is remembered per column count, so the grid gets the same lambda
        // until the count changes; with 3 columns it emits 3 × 4 = 12 empty cells.
        KijkDestinationGrid(
            columnCount = columns,
            contentPadding = PaddingValues(10.dp),
            userScrollEnabled = false,
            content = content
        )
    }
}

@DevicePreviews
@Composable
private fun KijkShowPageSkeletonPreview() {
    // The preview wrapper supplies the composition locals the skeleton reads, such as the column
    // count.
    KijkDestinationPreview { KijkShowPageSkeleton() }
}
