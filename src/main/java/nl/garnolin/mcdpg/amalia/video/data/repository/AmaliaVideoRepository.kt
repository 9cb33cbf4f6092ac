/*
 * Passes video lookups straight to the video API with no caching, mapping or error handling, so
 * each call returns whatever AmaliaResult the API gives back. It offers three lookups: the embed
 * data for a production, the embed recommendations, and the news recommendations, which also need
 * a user id.
 */
package nl.garnolin.mcdpg.amalia.video.data.repository

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.api.VideoApi
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaNewsRecommendations
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

internal class AmaliaVideoRepository(
    private val api: VideoApi,
) {
    /**
     * forBackground defaults to false and is forwarded as is.
     */
    suspend fun getEmbed(
        productionId: String,
        playbackOptions: MCDPGVideoPlaybackOptions,
        forBackground: Boolean = false,
    ): AmaliaResult<AmaliaVideoProduction> {
        return api.getEmbed(
            productionId,
            playbackOptions,
            forBackground,
        )
    }

    suspend fun getEmbedRecommendations(productionId: String): AmaliaResult<AmaliaEmbedRecommendations> {
        return api.getEmbedRecommendations(productionId)
    }

    suspend fun getNewsRecommendations(productionId: String, userId: String): AmaliaResult<AmaliaNewsRecommendations> {
        return api.getNewsRecommendations(productionId, userId)
    }
}
