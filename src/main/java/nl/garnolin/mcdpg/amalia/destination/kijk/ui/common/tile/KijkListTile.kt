package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveTileData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPosterData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkResponsiveData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkSquareData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTileComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction

/**
 * Composable function to display a single Kijk tile in a list layout,
 * allowing for a specified width fraction.
 * It determines which tile type to display based on the provided [AmaliaKijkTileComponent].
 *
 * @param widthFraction The fraction of the parent container's width that this tile should occupy.
 * @param tile The tile component to display.
 * @param onClick Callback to handle user interactions with the tile.
 * @param modifier Modifier to apply to the tile container.
 */
@Composable
internal fun LazyItemScope.KijkListTile(
    widthFraction: Float,
    tile: AmaliaKijkTileComponent,
    onClick: (KijkContentAction.ItemClick) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Width comes from fillParentMaxWidth, which is measured against the lazy list's viewport
    // rather than the item, so 0.5f gives half the visible list width. The poster branch ignores
    // widthFraction and keeps its own size.
    when (tile) {
        is AmaliaKijkBarData -> KijkVideoBar(tile, onClick, modifier.fillParentMaxWidth(widthFraction))
        is AmaliaKijkLiveTileData -> KijkVideoLiveTile(tile, onClick, modifier.fillParentMaxWidth(widthFraction))
        is AmaliaKijkPosterData -> KijkShowPoster(tile, onClick, modifier)
        is AmaliaKijkSquareData -> KijkVideoSquare(tile, onClick, modifier.fillParentMaxWidth(widthFraction))
        is AmaliaKijkResponsiveData -> KijkResponsiveTile(tile, onClick, modifier.fillParentMaxWidth(widthFraction))
    }
}
