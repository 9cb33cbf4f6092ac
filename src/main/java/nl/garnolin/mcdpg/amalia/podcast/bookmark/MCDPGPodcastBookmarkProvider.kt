/*
 * Wraps the bookmark store with tracking and user messaging. Each add or remove first records a
 * tracking event, then asks AmaliaPodcastBookmarkProvider to do the work, and reports success or
 * failure to the platform message handler before returning the same Boolean. Lookups report only
 * failures, and the bookmark list is exposed as the store's own StateFlow. A lazily created
 * singleton resolves the instance from the Amalia Koin context.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark

import kotlinx.coroutines.flow.StateFlow

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin

public class MCDPGPodcastBookmarkProvider internal constructor(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val amaliaPodcastBookmarkProvider: AmaliaPodcastBookmarkProvider,
    private val tracker: AmaliaAudioUiTracker,
) {

    public companion object {

        /**
         * Resolved from the Amalia Koin context on first access and then reused.
         */
        public val instance: MCDPGPodcastBookmarkProvider by lazy {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGPodcastBookmarkProvider>()
        }
    }

    /**
     * Shares the store's flow rather than wrapping it, so collectors see every state the store
     * emits.
     */
    public val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = amaliaPodcastBookmarkProvider.bookmarksFlow

    public suspend fun addEpisode(podcast: AmaliaPodcastEpisode, origin: MCDPGAudioBookmarkTrackingOrigin): Boolean {
        // Tracking runs before the store call, so an attempt is tracked even when adding fails.
        tracker.trackBookmarkAdd(podcast.mcId, origin = origin)
        val result = amaliaPodcastBookmarkProvider.addEpisode(podcast)
        messageHandler.onMessage(
            if (result) {
                MCDPGPlatformMessage.PodcastBookmark.AddSuccess
            } else {
                MCDPGPlatformMessage.PodcastBookmark.AddFailure
            },
        )
        return result
    }

    public suspend fun addId(podcastId: String, origin: MCDPGAudioBookmarkTrackingOrigin): Boolean {
        // Works like addEpisode but with only an id, so the given id is tracked instead of the
        // episode's mcId.
        tracker.trackBookmarkAdd(podcastId, origin)
        val result = amaliaPodcastBookmarkProvider.addId(podcastId)
        messageHandler.onMessage(
            if (result) {
                MCDPGPlatformMessage.PodcastBookmark.AddSuccess
            } else {
                MCDPGPlatformMessage.PodcastBookmark.AddFailure
            },
        )
        return result
    }

    public suspend fun isSaved(podcastId: String): Boolean? {
        val result = amaliaPodcastBookmarkProvider.isSaved(podcastId)
        // A null result is the only case that raises LoadFailure; true and false pass through
        // without a message.
        if (result == null) {
            messageHandler.onMessage(MCDPGPlatformMessage.PodcastBookmark.LoadFailure)
        }
        return result
    }

    public suspend fun loadBookmarks() {
        // Delegates with no tracking or message, so a failed load is not reported from here.
        return amaliaPodcastBookmarkProvider.loadBookmarks()
    }

    public suspend fun remove(podcastId: String, origin: MCDPGAudioBookmarkTrackingOrigin): Boolean {
        // As with adding, the removal is tracked first, and RemoveSuccess or RemoveFailure follows
        // the store's result.
        tracker.trackBookmarkRemove(podcastId, origin)
        val result = amaliaPodcastBookmarkProvider.remove(podcastId)
        messageHandler.onMessage(
            if (result) {
                MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess
            } else {
                MCDPGPlatformMessage.PodcastBookmark.RemoveFailure
            },
        )
        return result
    }
}
