package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@AmaliaPreviewWithBackgroundAllVariants
@Composable
private fun ImageHeaderScaffoldPreview() {
    AmaliaRootSurface {
        // An empty image URL and false exercise the header without a loaded image.
        PodcastDestinationImageHeaderScaffold("", false) {
            Text("Preview\nNew line\nNew line")
        }
    }
}
