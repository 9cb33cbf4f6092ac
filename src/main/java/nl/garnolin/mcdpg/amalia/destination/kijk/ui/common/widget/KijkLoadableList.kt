/*
 * Adds a list section to a lazy grid: an optional header, then one tile per item from the items
 * provider, then an optional more button. Taps on tiles and on the button become KijkContentAction
 * values passed to onAction. Tile clicks carry the section's position in the page and the tile's
 * position in the list. Items are added in that order, so they appear in that order in the grid.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.itemsIndexed
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkLoadableListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLoadableListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTileComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.itemMaxSpan
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component.KijkHeader
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkGridTile
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

/**
 * Each tile spans maxLineSpan / columnCount cells, using integer division, so a 6-cell grid with
 * columnCount 3 gives each tile a span of 2; columnCount must be at least 1.
 */
internal fun LazyGridScope.kijkLoadableList(
    columnCount: Int,
    positionInPage: Int,
    data: AmaliaKijkLoadableListData,
    itemsProvider: ItemsProvider<AmaliaKijkTileComponent>,
    onAction: (action: KijkContentAction) -> Unit,
) {
    // Header
    data.header?.let { header ->
        itemMaxSpan {
            KijkHeader(
                data = header,
            )
        }
    }

    // Full list through ItemsProvider
    itemsIndexed(
        itemsProvider = itemsProvider,
        span = { _ ->
            GridItemSpan(maxLineSpan / columnCount)
        },
    ) { index, component ->
        component?.let {
            // positionInList is 1-based, so index 0 is reported as 1; a null component leaves its
            // slot empty.
            KijkGridTile(
                tile = it,
                onClick = {
                    onAction(
                        KijkContentAction.WidgetClick.ListItemClick(
                            positionInPage = positionInPage,
                            positionInList = index + 1,
                            it,
                        ),
                    )
                },
            )
        }
    }

    // Link
    data.link?.let { link ->
        itemMaxSpan {
            KijkMoreButton(
                modifier = Modifier.fillMaxWidth(),
                link = link,
                onClick = { onAction(KijkContentAction.LinkClick(link)) },
            )
        }
    }
}

@Composable
private fun KijkLoadableListPreview() {
    KijkDestinationPreview {
        // Three fixed cells with columnCount 1 give each tile a span of 3, a full line; the
        // provider is empty, so no tiles are shown.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            content = {
                kijkLoadableList(
                    columnCount = 1,
                    positionInPage = 1,
                    data = getPreviewKijkLoadableListData(),
                    itemsProvider = PreviewItemsProvider(emptyList()),
                    onAction = {},
                )
            },
        )
    }
}
