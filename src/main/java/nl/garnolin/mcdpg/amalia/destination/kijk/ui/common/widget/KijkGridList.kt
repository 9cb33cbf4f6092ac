/*
 * Adds a grid-list widget to a lazy grid: an optional header, one tile per entry in data.items,
 * then an optional more-link button, in that order. Header and button go through itemMaxSpan. Tile
 * clicks and the link click both go to the single onAction callback.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.itemMaxSpan
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component.KijkHeader
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkGridTile
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@DevicePreviews
@Composable
private fun KijkGridListPreview() {
    KijkDestinationPreview {
    }
}

internal fun LazyGridScope.kijkGridList(
    positionInPage: Int,
    data: AmaliaKijkGridListData,
    onAction: (KijkContentAction) -> Unit
) {
    // A null header adds no item, so the first tile takes the grid's first slot.
    data.header?.also { header ->
        itemMaxSpan {
            KijkHeader(data = header)
        }
    }
    // Each tile's click payload is forwarded with positionInPage and the index, so index 2 is sent
    // as 3.
    itemsIndexed(data.items) { index, component ->
        KijkGridTile(
            tile = component,
            onClick = {
                // Item positions are reported 1-based
                onAction(KijkContentAction.WidgetClick.ListItemClick(positionInPage, index + 1, it))
            }
        )
    }
    // A null link adds nothing. Otherwise the button fills the width, and its click sends
    // LinkClick carrying the same link.
    data.link?.also { link ->
        itemMaxSpan {
            KijkMoreButton(
                link = link,
                onClick = { onAction(KijkContentAction.LinkClick(link)) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
