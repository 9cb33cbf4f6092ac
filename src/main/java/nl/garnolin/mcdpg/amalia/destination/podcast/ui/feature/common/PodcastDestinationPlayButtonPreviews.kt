package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import androidx.compose.runtime.Composable

@AmaliaPreviewWithBackgroundAllVariants
@Composable
private fun PodcastDestinationPlayButtonPreview() {
    AmaliaRootSurface {
        // The click handler does nothing because only the visuals are previewed.
        PodcastDestinationPlayButton(
            onClick = { }
        )
    }
}
