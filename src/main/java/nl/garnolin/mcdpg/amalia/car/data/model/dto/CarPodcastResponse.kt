package nl.garnolin.mcdpg.amalia.car.data.model.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse

/**
 * API response containing podcast episodes.
 *
 * @property episodes The podcast episodes.
 */
@Serializable
public data class CarPodcastResponse(
    val episodes: List<AmaliaAudioItemResponse>,
)
