package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridState

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCarouselData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveTileData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLoadableListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkSquareData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTileComponent

/**
 * Finds the position of an asset across all scroll items (featured + content components)
 * and programmatically scrolls to it if found.
 *
 * @param state The lazy grid state to scroll
 * @param productionId The production ID to scroll to
 * @param pageData The page data containing all loaded content
 */
@Suppress("NestedBlockDepth")
public suspend fun LazyGridState.scrollToProduction(
    productionId: String,
    pageData: AmaliaKijkPageData,
): Unit =
    run {
        val index = pageData.findScrollIndex(productionId)

        // When no tile matches, the scroll position is left unchanged.
        if (index != null) {
            scrollToItem(index)
        }
    }

/**
 * The returned index assumes the grid emits each featured item, then for every content component
 * one header item followed by one item per list element (carousels count as one). Changing the
 * grid's item layout without updating this breaks the mapping.
 */
private fun AmaliaKijkPageData.findScrollIndex(productionId: String): Int? {
    // Start after featured items
    var index = featured.size

    content.forEach { component ->
        when (component) {
            is AmaliaKijkCarouselData -> {
                // Carousels are single items that scroll to start
                if (component.items.indexOfProductionOrNull(productionId) != null) {
                    return index
                }
            }

            is AmaliaKijkLoadableListData -> {
                // A match returns the position of that element inside the list, counted from the
                // component's own position.
                component.items
                    .indexOfProductionOrNull(productionId)
                    ?.let { return index + it }

                // Move past all items in this list
                index += component.items.size
            }

            is AmaliaKijkGridListData -> {
                component.items
                    .indexOfProductionOrNull(productionId)
                    ?.let { return index + it }

                index += component.items.size
            }

            else -> {}
        }

        // Move past this component itself
        index++
    }

    // Featured items are never searched, so a production present only there yields null.
    return null
}

/**
 * Only square and live tiles can match; if an id appears twice, the first index wins.
 */
private fun List<AmaliaKijkTileComponent>.indexOfProductionOrNull(productionId: String): Int? =
    mapIndexed { index, item ->
        when (item) {
            is AmaliaKijkSquareData -> if (item.id == productionId) index else null
            is AmaliaKijkLiveTileData -> if (item.id == productionId) index else null
            else -> null
        }
    }.firstNotNullOfOrNull { it }
