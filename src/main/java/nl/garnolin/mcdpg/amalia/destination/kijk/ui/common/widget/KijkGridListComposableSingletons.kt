/*
 * Holds one composable lambda that lays out a kijkGridList inside KijkDestinationGrid from preview
 * grid data, with every action ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount

internal object KijkGridListComposableSingletons {
    /**
     * The column count is read from the LocalKijkDestinationColumnCount composition local, so an
     * enclosing provider decides it. kijkGridList runs inside the grid's content block rather than
     * as a standalone composable.
     */
    internal val lambda1: @Composable () -> Unit = {
        KijkDestinationGrid(columnCount = LocalKijkDestinationColumnCount.current) {
            // The list is placed as the first widget of the page.
            kijkGridList(
                data = getPreviewKijkGridListData(),
                positionInPage = 1,
                onAction = {},
            )
        }
    }
}
