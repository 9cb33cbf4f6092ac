package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.previewKijkPosterData

/**
 * Uses fixed poster preview data; the empty click lambda means taps do nothing here.
 */
@DefaultPreviews
@Composable
private fun KijkShowPosterPreview() {
    KijkShowPoster(data = previewKijkPosterData, onClick = {})
}
