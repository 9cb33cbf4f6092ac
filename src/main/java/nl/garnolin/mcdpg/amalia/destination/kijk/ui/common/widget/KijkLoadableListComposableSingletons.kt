/*
 * Holds one composable lambda that lays out a kijkLoadableList inside KijkDestinationGrid. It is
 * fed by preview list data and an items provider that holds two preview squares.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkLoadableListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkSquareData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount

internal object KijkLoadableListComposableSingletons {
    /**
     * The column count is read once and passed to both the grid and the list, so the two always
     * agree on how many columns to use.
     */
    internal val lambda1: @Composable () -> Unit = {
        val columnCount = LocalKijkDestinationColumnCount.current
        KijkDestinationGrid(columnCount = columnCount) {
            // The unnamed 1 binds by position to kijkLoadableList's second parameter, which holds
            // only while columnCount stays its first parameter.
            kijkLoadableList(
                columnCount = columnCount,
                1,
                data = getPreviewKijkLoadableListData(),
                itemsProvider = PreviewItemsProvider(List(2) { getPreviewKijkSquareData() }),
                onAction = {},
            )
        }
    }
}
