package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.foundation.layout.fillMaxWidth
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
 * Composable function to display a single Kijk tile in a grid layout.
 * It determines which tile type to display based on the provided [AmaliaKijkTileComponent].
 *
 * @param tile The tile component to display.
 * @param onClick Callback to handle user interactions with the tile.
 * @param modifier Modifier to apply to the tile container.
 */
@Composable
internal fun KijkGridTile(
    tile: AmaliaKijkTileComponent,
    onClick: (KijkContentAction.ItemClick) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every branch except the poster one adds fillMaxWidth, so those tiles stretch to the grid
    // cell; the poster keeps the caller's modifier unchanged and sizes itself. The when has no
    // else, so a new tile type must be added here to be shown.
    when (tile) {
        is AmaliaKijkBarData -> KijkVideoBar(tile, onClick, modifier.fillMaxWidth())
        is AmaliaKijkLiveTileData -> KijkVideoLiveTile(tile, onClick, modifier.fillMaxWidth())
        is AmaliaKijkPosterData -> KijkShowPoster(tile, onClick, modifier)
        is AmaliaKijkSquareData -> KijkVideoSquare(tile, onClick, modifier.fillMaxWidth())
        is AmaliaKijkResponsiveData -> KijkResponsiveTile(tile, onClick, modifier.fillMaxWidth())
    }
}
