package nl.garnolin.mcdpg.amalia.video.data.model

import kotlinx.serialization.Serializable

/**
 * Shared model representing the list of news flow recommended videos, along with the recommendation's id.
 *
 * @property recommendationId The recommendation ID.
 * @property productions List of recommended videos.
 */
@Serializable
internal data class AmaliaNewsRecommendations(
    val recommendationId: String,
    val productions: List<AmaliaNewsRecommendation>
)
