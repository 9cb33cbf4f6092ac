/*
 * Draws the loading placeholder of the all-shows page as a fixed, non-scrolling grid whose width
 * follows the column count provided through LocalKijkDestinationColumnCount.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkShowPosterSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount

/**
 * Loading placeholder of the all-shows page: four rows of show poster skeletons.
 */
@Composable
internal fun KijkShowsPageSkeleton(modifier: Modifier = Modifier) {
    // Read on each composition; a new count rebuilds the content lambda below.
    val columns = LocalKijkDestinationColumnCount.current
    // Remembered per column count, so recompositions hand the grid the same lambda. Four
    // placeholders per column give four rows: 3 columns emit 12 placeholders.
    val content: LazyGridScope.() -> Unit =
        remember(columns) {
            { items(columns * 4) { KijkShowPosterSkeleton() } }
        }
    KijkDestinationGrid(
        columnCount = columns,
        modifier = modifier,
        contentPadding = PaddingValues(10.dp),
        userScrollEnabled = false,
        content = content,
    )
}
