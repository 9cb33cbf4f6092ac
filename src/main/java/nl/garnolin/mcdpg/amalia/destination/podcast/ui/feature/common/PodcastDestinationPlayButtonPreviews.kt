/*
 * Compose preview that shows PodcastDestinationPlayButton inside the podcast preview root, with a
 * click handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Preview(showBackground = true)
@Composable
private fun PodcastDestinationPlayButtonPreview() {
    PodcastDestinationPreviewRoot {
        PodcastDestinationPlayButton(
            onClick = { }
        )
    }
}
