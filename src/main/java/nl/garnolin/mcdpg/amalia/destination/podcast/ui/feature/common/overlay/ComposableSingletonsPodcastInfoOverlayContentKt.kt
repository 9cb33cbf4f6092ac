package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDestinationDetailMockData

internal object `ComposableSingletons$PodcastInfoOverlayContentKt` {
    val `lambda-1`: @Composable() () -> Unit = @Composable fun () {
        // Renders the content from fixed mock data; the empty onDismiss means any close action in
        // this lambda does nothing.
        PodcastInfoOverlayContent(podcastInfo = PodcastDestinationDetailMockData.podcastInfo, onDismiss = {})
    }
}
