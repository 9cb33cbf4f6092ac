/*
 * Holds one reusable composable lambda that renders the overlay header from fixed mock podcast
 * info.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDestinationDetailMockData

internal object `ComposableSingletons$PodcastInfoOverlayHeaderKt` {
    val `lambda-1`: @Composable() () -> Unit = @Composable fun () {
        // The header takes only the podcast info, so unlike the overlay lambdas no dismiss
        // callback is passed.
        PodcastInfoOverlayHeader(podcastInfo = PodcastDestinationDetailMockData.podcastInfo)
    }
}
