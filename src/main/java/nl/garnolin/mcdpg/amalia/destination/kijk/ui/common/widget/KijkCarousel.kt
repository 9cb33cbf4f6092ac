/*
 * Renders a horizontally scrolling row of tiles from carousel data, with an optional header above
 * it and an optional more-button below it, stacked in a column spaced 8 dp apart. The tile width
 * fraction is worked out once from the column count in LocalKijkDestinationColumnCount and the
 * item count, then handed to every tile. Clicks on tiles and on the button are not handled here;
 * they are wrapped into KijkContentAction values and passed to onAction. The start and end padding
 * from parentPadding, resolved for the current layout direction, is applied to the header and
 * button, while the row takes the full parentPadding as content padding.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCarouselData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component.KijkHeader
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkListTile
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.utils.ignoreParentPadding
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkCarouselData

@Composable
internal fun KijkCarousel(
    positionInPage: Int,
    data: AmaliaKijkCarouselData,
    parentPadding: PaddingValues,
    onAction: (KijkContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val columnCount = LocalKijkDestinationColumnCount.current
    val layoutDirection = LocalLayoutDirection.current
    val startPadding = parentPadding.calculateStartPadding(layoutDirection)
    val endPadding = parentPadding.calculateEndPadding(layoutDirection)
    // Only the start and end sides are kept, so the header and button line up with the first tile
    // without picking up the parent's top or bottom padding.
    val overridenHorizontalPadding = PaddingValues(
        start = startPadding,
        end = endPadding
    )

    // A lone item or an empty list takes 1/columnCount; with three columns that is about 0.333.
    val tileFraction: Float = if (data.items.size > 1) {
        calculateWidthFraction(columnCount, data.items.size)
    } else {
        1f / columnCount
    }

    Column(
        modifier = modifier.ignoreParentPadding(parentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        data.header?.let {
            KijkHeader(
                data = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(overridenHorizontalPadding)
            )
        }

        // As content padding, parentPadding insets the first and last tiles but lets scrolled
        // tiles pass through the padded edges.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = parentPadding,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // index is zero-based, so the third tile reports positionInList 3; the item sent is
            // the value the tile hands to onClick.
            itemsIndexed(data.items) { index, item ->
                KijkListTile(
                    tileFraction,
                    item,
                    onClick = {
                        onAction(
                            KijkContentAction.WidgetClick.CarouselItemClick(
                                positionInPage = positionInPage,
                                positionInList = index.plus(1),
                                item = it
                            )
                        )
                    }
                )
            }
        }

        data.link?.let {
            KijkMoreButton(
                link = it,
                onClick = { onAction(KijkContentAction.LinkClick(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(overridenHorizontalPadding)
            )
        }
    }
}

// When there are more tiles than columns, tiles are narrowed so the next one peeks in.
private fun calculateWidthFraction(columnCount: Int, tiles: Int): Float {
    val tileFraction = if (tiles <= columnCount) {
        1f
    } else {
        0.85f
    }
    // With two columns, two tiles give 1/2 = 0.5 each, while five tiles give 0.85/2 = 0.425.
    return tileFraction / columnCount
}

@Composable
private fun KijkCarouselPreview() {
    KijkDestinationPreview {
        KijkCarousel(0, getPreviewKijkCarouselData(), PaddingValues(16.dp), {})
    }
}
