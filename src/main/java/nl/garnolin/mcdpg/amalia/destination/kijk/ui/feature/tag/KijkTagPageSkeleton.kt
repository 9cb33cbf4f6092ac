/*
 * Renders a loading placeholder for the tag page as a fixed-column grid: a hero skeleton followed
 * by rows of square video skeletons, laid out with the same column count the destination provides.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.itemMaxSpan
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkVideoSquareSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkHeroSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

/**
 * Creates a skeleton for the tags page in Kijk.
 *
 * @param modifier The modifier for the skeleton.
 */
@Composable
fun KijkTagPageSkeleton(modifier: Modifier = Modifier) {
    // The column count comes from the composition local, so the skeleton lays out as many columns
    // as the surrounding destination provides.
    val columnCount = LocalKijkDestinationColumnCount.current

    // The grid content is remembered with columnCount as its key, so it is rebuilt only when the
    // column count changes.
    val content: LazyGridScope.() -> Unit = remember(columnCount) {
        {
            itemMaxSpan {
                KijkHeroSkeleton()
            }

            // columnCount * 4 fills exactly four full rows; for example, 3 columns gives 12 tiles
            // and no partial last row.
            items(columnCount * 4) {
                KijkVideoSquareSkeleton()
            }
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = content
    )
}

@DevicePreviews
@Composable
private fun KijkTagPageSkeletonPreview() {
    KijkDestinationPreview {
        KijkTagPageSkeleton()
    }
}
