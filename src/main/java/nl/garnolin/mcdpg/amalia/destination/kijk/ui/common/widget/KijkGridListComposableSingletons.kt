package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.previewKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.localKijkDestinationColumnCount

/**
 * Holds a grid list sample, hosted inside the destination grid.
 */
internal object KijkGridListComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        KijkDestinationGrid(columnCount = localKijkDestinationColumnCount.current) {
            // The list itself is given a column count of 1, separate from the grid's own count.
            kijkGridList(
                data = previewKijkGridListData,
                columnCount = 1,
                onAction = {},
            )
        }
    }
}
