package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkLiveTileData

/**
 * Preview for [KijkVideoLiveTile].
 *
 * This composable shows how [KijkVideoLiveTile] appears when provided with mock data and a no-op click listener.
 */
@DevicePreviews
@Composable
private fun KijkVideoLiveTilePreview() {
    // The click handler is passed by position as the second argument; it is a no-op.
    KijkVideoLiveTile(data = getPreviewKijkLiveTileData(), {})
}
