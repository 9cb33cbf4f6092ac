package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse

/**
 * Data class representing a Podcast Episode Queue.
 *
 * @property podcastEpisodes List of enqueued Podcast Episodes.
 */
@Serializable
internal data class PodcastEpisodeQueueDto(
    val podcastEpisodes: List<AmaliaAudioItemResponse>,
)
