/*
 * Renders the shows page content in the IDE preview, using sample state and no-op callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun KijkShowsPageContentPreview() {
    KijkShowsPageContent(
        previewKijkShowsPageContentState,
        {},
        {},
        {}
    )
}
