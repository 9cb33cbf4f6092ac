/*
 * Adds or removes podcast episode bookmarks through the bookmark provider, tagging each call with
 * the podcast destination as its tracking origin. The two methods are independent, and neither
 * checks the current bookmark state first.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin

class AmaliaPodcastDestinationToggleBookmarkUsecase(
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
) {
    suspend fun addBookmark(episodeId: String) {
        podcastBookmarkProvider.addId(episodeId, MCDPGAudioBookmarkTrackingOrigin.PodcastDestination)
    }

    suspend fun removeBookmark(episodeId: String) {
        podcastBookmarkProvider.remove(episodeId, MCDPGAudioBookmarkTrackingOrigin.PodcastDestination)
    }
}
