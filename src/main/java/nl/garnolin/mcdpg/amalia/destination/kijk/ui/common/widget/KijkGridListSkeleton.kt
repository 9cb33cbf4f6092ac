/*
 * Draws a loading placeholder for a grid screen: an optional title bar above a fixed-column lazy
 * grid that repeats one placeholder composable. The caller's contentPadding drives both parts,
 * fully for the grid and only its horizontal sides for the title, so the two line up. Spacing is
 * fixed: 8dp between title and grid, 10dp between rows, 8dp between columns.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton.KijkSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkVideoSquareSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

/**
 * Multipurpose skeleton grid list, optionally headed by a title placeholder.
 *
 * @param modifier [Modifier] to apply to this composable.
 * @param columnCount The number of columns in the grid.
 * @param itemCount The number of items to generate in the grid.
 *
 */
@Composable
internal fun KijkGridListSkeleton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = KijkGridListSkeletonDefaults.defaultPadding,
    columnCount: Int = KijkGridListSkeletonDefaults.defaultColumnCount(),
    itemCount: Int = KijkGridListSkeletonDefaults.defaultItemCount(),
    showTitle: Boolean = true,
    content: @Composable () -> Unit = {
        KijkVideoSquareSkeleton(modifier = Modifier.padding(bottom = 12.dp))
    }
) {
    // Read here because start and end padding must be resolved against the current direction; in a
    // right-to-left layout, start maps to the right edge.
    val layoutDirection = LocalLayoutDirection.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (showTitle) {
            // The 0.75 width fraction is taken first and the padding is applied inside it, so the
            // visible bar is 75% of the width minus the start and end insets; the vertical padding
            // in contentPadding is not used here.
            KijkSkeletonBox(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .padding(
                        start = contentPadding.calculateStartPadding(layoutDirection),
                        end = contentPadding.calculateEndPadding(layoutDirection)
                    )
            )
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Calls the same content lambda for every index and passes it no item data; an
            // itemCount of 0 leaves the grid empty while the title still shows.
            items(count = itemCount) {
                content()
            }
        }
    }
}

@DevicePreviews
@Composable
private fun KijkGridListSkeletonPreview() {
    KijkDestinationPreview {
        KijkGridListSkeleton()
    }
}
