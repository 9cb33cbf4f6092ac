package nl.garnolin.mcdpg.amalia.common.compose.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

/**
 * Displays a row of items in a grid-like layout.
 *
 * This composable creates a single row in a grid, with each item being rendered by the provided
 * `itemContent` content. The row can be customized with a background color, spacing between items,
 * width fraction, horizontal and bottom edge spacing, and whether it should take the maximum intrinsic
 * width of the row.
 *
 * This is a helper composable used within the [LazyListScope.itemsGrid] function to create a
 * grid layout.
 *
 * @param T The type of the items in the grid.
 * @param row The list of items to display in the row.
 * @param rowIndex The index of the current row in the grid.
 * @param columnCount The number of columns in the grid.
 * @param itemSpacing The spacing between items in the row.
 * @param widthFraction The fraction of the full width of the row to use for the content. Defaults to 1f (full width).
 * @param bottomEdgeSpacing The spacing to apply to the bottom edge of the row.
 * @param horizontalEdgeSpacing The spacing to apply to the horizontal edges (start and end) of the row.
 * @param isMaxIntrinsicSize If `true`, the row will attempt to take the maximum intrinsic width required by its content.
 * @param backgroundColor The background color of the row.
 * @param itemContent The composable to render each item, receiving [RowScope], the item index, the item itself, and a weight of 1f.
 */
@Composable
internal inline fun <T> GridItemRow(
    row: List<T>,
    rowIndex: Int,
    columnCount: Int,
    itemSpacing: Dp = 0.dp,
    widthFraction: Float = 1f,
    horizontalEdgeSpacing: Dp = 0.dp,
    bottomEdgeSpacing: Dp = 0.dp,
    isMaxIntrinsicSize: Boolean = false,
    backgroundColor: Color = Color.Transparent,
    itemContent: @Composable RowScope.(itemIndex: Int, item: T, weight: Float) -> Unit
) {
    // The outer box always fills the width and carries the background. CenterEnd pushes a row
    // narrowed by widthFraction against the end edge, and the background still spans the full
    // width.
    Box(
        modifier = Modifier.fillMaxWidth().background(backgroundColor),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Padding comes after fillMaxWidth, so the edge spacing is taken from inside the
        // fractional width and does not add to it. When isMaxIntrinsicSize is set, the intrinsic
        // width is applied last, inside the padding.
        Row(
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .padding(horizontal = horizontalEdgeSpacing)
                .padding(bottom = bottomEdgeSpacing)
                .conditional(
                    condition = isMaxIntrinsicSize,
                    modifier = { width(IntrinsicSize.Max) }
                ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Items are emitted before the spacers, so any empty cells always come at the end of
            // the row.
            row.forEachIndexed { index, item ->
                val overallIndex = rowIndex * columnCount + index
                // A weight of 1f is handed to the caller so that items can share the row equally
                // with any trailing spacers. Whether it is used is up to the caller's modifier.
                itemContent(overallIndex, item, 1f)
            }

            // Fill the remaining columns of an incomplete row
            (row.size until columnCount).forEach {
                // Each spacer takes weight 1f like a full cell, so a short last row keeps its
                // items at the same width as the full rows above it. For example, 7 items in 3
                // columns give a last row of 1 item and 2 spacers.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Creates a grid layout for lazy lists.
 *
 * This function allows you to display items in a grid format within a lazy list. It automatically calculates
 * the number of rows based on the total number of items and the specified column count. You can
 * customize the spacing between items, the width of each row, and the background color.
 *
 * @param T The type of the items in the grid.
 * @param items The list of items to display in the grid.
 * @param columnCount The number of columns in a row.
 * @param itemSpacing The horizontal spacing between items in a row. Defaults to 0.dp.
 * @param widthFraction The fraction of the available width that each row should occupy. Defaults to 1f (100%).
 * @param bottomEdgeSpacing The spacing to apply to the bottom edge of each row. Defaults to 0.dp.
 * @param horizontalEdgeSpacing The spacing to apply to the horizontal edges (start and end) of each row. Defaults to 0.dp.
 * @param isMaxIntrinsicSize Whether each row's width should adapt to the maximum intrinsic width of its items.
 * @param backgroundColor The background color of each row. Defaults to [Color.Transparent].
 * @param itemContent The composable to render each item in the grid. It receives the [RowScope], the global item index, the item itself and a weight of 1f.
 *
 * @see GridItemRow
 */
fun <T> LazyListScope.itemsGrid(
    items: List<T>,
    columnCount: Int,
    itemSpacing: Dp = 0.dp,
    widthFraction: Float = 1f,
    horizontalEdgeSpacing: Dp = 0.dp,
    bottomEdgeSpacing: Dp = 0.dp,
    isMaxIntrinsicSize: Boolean = false,
    backgroundColor: Color = Color.Transparent,
    itemContent: @Composable RowScope.(itemIndex: Int, item: T, weight: Float) -> Unit
) {
    // chunked throws IllegalArgumentException when columnCount is zero or negative. An empty list
    // gives no rows and no lazy items. Every chunk has columnCount items except possibly the last
    // one, which holds the remainder.
    val rows = items.chunked(columnCount)

    // Each chunk becomes one lazy item, so the list composes and recycles whole rows, not single
    // cells. No key is given, so rows are identified by position.
    itemsIndexed(rows) { rowIndex, row ->
        GridItemRow(
            row = row,
            rowIndex = rowIndex,
            columnCount = columnCount,
            itemSpacing = itemSpacing,
            widthFraction = widthFraction,
            horizontalEdgeSpacing = horizontalEdgeSpacing,
            bottomEdgeSpacing = bottomEdgeSpacing,
            isMaxIntrinsicSize = isMaxIntrinsicSize,
            backgroundColor = backgroundColor
        ) { itemIndex, item, weight ->
            itemContent(itemIndex, item, weight)
        }
    }
}
