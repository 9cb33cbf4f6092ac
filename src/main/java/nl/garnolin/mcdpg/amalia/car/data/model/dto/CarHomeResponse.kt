package nl.garnolin.mcdpg.amalia.car.data.model.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaPodcastShow

/**
 * API response for the car home screen.
 *
 * @property featuredPodcastEpisodes Featured podcast episodes.
 * @property podcastShows Podcast shows.
 */
@Serializable
public data class CarHomeResponse(
    val featuredPodcastEpisodes: List<AmaliaAudioItemResponse>,
    val podcastShows: List<AmaliaPodcastShow>,
)
