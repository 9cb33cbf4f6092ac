/*
 * Returns recommendations as a Flow built from one request, so callers collect them rather than
 * calling a suspend function.
 */
package app.article.recommendation

import app.recommendation.RecommendationRequest
import com.dallania.module.network.model.RecommendationResponse
import kotlinx.coroutines.flow.Flow

/** Cross-promotion recommendations for an article. */
interface RecommendationRepository {
    fun getRecommendations(recommendationRequest: RecommendationRequest): Flow<RecommendationResponse>
}
