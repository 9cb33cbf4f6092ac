/*
 * Shows KijkResponsiveTile in a DevicePreviews preview, using getPreviewKijkResponseTileData and
 * an onAction lambda that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkResponseTileData

@DevicePreviews
@Composable
private fun KijkResponsiveTilePreview() {
    KijkResponsiveTile(data = getPreviewKijkResponseTileData(), onAction = {})
}
