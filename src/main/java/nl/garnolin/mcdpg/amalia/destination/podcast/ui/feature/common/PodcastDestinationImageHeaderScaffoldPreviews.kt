/*
 * Compose preview of PodcastDestinationImageHeaderScaffold inside the podcast preview root. It
 * passes an empty string and false as its first two arguments and three lines of text as content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Preview(showBackground = true)
@Composable
private fun ImageHeaderScaffoldPreview() {
    PodcastDestinationPreviewRoot {
        PodcastDestinationImageHeaderScaffold("", false) {
            Text("Preview\nNew line\nNew line")
        }
    }
}
