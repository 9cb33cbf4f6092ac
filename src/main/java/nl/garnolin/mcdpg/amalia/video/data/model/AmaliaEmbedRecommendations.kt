package nl.garnolin.mcdpg.amalia.video.data.model

import kotlinx.serialization.Serializable

/**
 * Shared model representing the list of embed recommended videos, along with the recommendation's id.
 *
 * @property recommendationId The recommendation ID.
 * @property videos List of recommended videos.
 */

@Serializable
internal data class AmaliaEmbedRecommendations(
    val recommendationId: String,
    val videos: List<AmaliaVideoProduction>
)
