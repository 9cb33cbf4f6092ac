/*
 * Shows KijkShowPoster in a DevicePreviews preview, using getPreviewKijkPosterData and an onClick
 * lambda that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPosterData

@DevicePreviews
@Composable
private fun KijkShowPosterPreview() {
    KijkShowPoster(data = getPreviewKijkPosterData(), onClick = {})
}
