/*
 * Returns a Flow of RecommendationRequest, the type that RecommendationRepository takes; section
 * may be null.
 */
package app.article.recommendation

import app.recommendation.RecommendationRequest
import kotlinx.coroutines.flow.Flow

/** Builds the cross-promotion request of an article (consent, device and user ids, size). */
interface RecommendationRequestBuilder {
    fun getRecommendationRequest(articleId: String, section: String?): Flow<RecommendationRequest>
}
