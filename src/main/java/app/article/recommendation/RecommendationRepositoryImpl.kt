/*
 * Turns a RecommendationRequest into a cold flow that emits one cross-promotion recommendation
 * response from the network service, copying each request field into the matching call argument.
 * flowOn moves that call onto the injected dispatcher, so a collector on the main thread is not
 * blocked.
 */
package app.article.recommendation

import app.network.api.NetworkApi
import app.recommendation.RecommendationRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RecommendationRepositoryImpl(
    private val dispatcher: CoroutineDispatcher
) : RecommendationRepository {
    /**
     * Nothing is sent until the flow is collected, and each new collection issues a fresh network
     * request.
     */
    override fun getRecommendations(recommendationRequest: RecommendationRequest) = flow {
        emit(
            NetworkApi.getCrossPromotionService().getCrossPromotionRecommendations(
                articleId = recommendationRequest.articleId,
                section = recommendationRequest.section,
                consentString = recommendationRequest.consentString,
                consentId = recommendationRequest.consentId,
                deviceId = recommendationRequest.deviceId,
                userIdentifier = recommendationRequest.userId,
                size = recommendationRequest.size,
                platform = recommendationRequest.platform
            )
        )
    }.flowOn(dispatcher)
}
