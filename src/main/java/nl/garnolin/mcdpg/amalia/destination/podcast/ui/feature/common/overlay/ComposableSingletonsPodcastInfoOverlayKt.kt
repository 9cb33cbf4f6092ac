package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDestinationDetailMockData

internal object `ComposableSingletons$PodcastInfoOverlayKt` {
    val `lambda-1`: @Composable() () -> Unit = @Composable fun () {
        // Renders the full overlay from mock data; closing has no effect because onDismiss is empty.
        PodcastInfoOverlay(data = PodcastDestinationDetailMockData.podcastInfo, onDismiss = {})
    }
}
