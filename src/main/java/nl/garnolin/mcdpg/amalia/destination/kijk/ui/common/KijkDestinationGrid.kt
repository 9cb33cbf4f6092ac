/*
 * Lays out content in a vertical lazy grid with a fixed number of columns and equal spacing
 * between cells. It also provides a helper that adds one item covering a whole row. Padding,
 * scroll toggle, state and content go straight through to LazyVerticalGrid. The state defaults to
 * a remembered one, so a caller that wants to scroll in code must pass its own.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
public fun KijkDestinationGrid(
    columnCount: Int,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    userScrollEnabled: Boolean = true,
    state: LazyGridState = rememberLazyGridState(),
    content: LazyGridScope.() -> Unit,
) {
    // One value is used for both column and row gaps, so they stay equal.
    val gridCellSpacing = 10.dp

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        contentPadding = contentPadding,
        modifier = modifier,
        state = state,
        horizontalArrangement = Arrangement.spacedBy(gridCellSpacing),
        verticalArrangement = Arrangement.spacedBy(gridCellSpacing),
        userScrollEnabled = userScrollEnabled,
        content = content,
    )
}

// Adds an item that spans the full width of the grid
public fun LazyGridScope.itemMaxSpan(content: @Composable LazyGridItemScope.() -> Unit) {
    // maxLineSpan is the line's full column count, so with columnCount 3 the item takes span 3 and
    // sits alone on its row.
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}
