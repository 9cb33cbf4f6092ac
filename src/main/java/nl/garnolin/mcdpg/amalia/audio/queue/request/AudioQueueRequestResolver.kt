/*
 * Turns a podcast episode id into queue items by fetching that episode's queue from the podcast
 * repository and mapping each entry to a Podcast item.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.request

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository

internal class AudioQueueRequestResolver(private val repository: AmaliaPodcastRepository) {

    suspend fun resolvePodcastEpisode(podcastEpisodeId: String): List<AmaliaAudioQueueItem> {
        // A null repository result becomes an empty list, so the caller always gets a list; a
        // missing image URL is replaced with an empty string.
        return repository.getPodcastEpisodeQueue(podcastEpisodeId)?.map {
            AmaliaAudioQueueItem.Podcast(
                podcastId = it.mcId,
                imageUrl = it.imageUrl.orEmpty(),
                title = it.title,
                isPremium = it.contentAccessCategory.isPremium()
            )
        } ?: emptyList()
    }
}
