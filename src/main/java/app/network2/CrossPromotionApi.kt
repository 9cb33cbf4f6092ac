/*
 * Declares the recommendations request for one article.
 */
package app.network2

import com.dallania.module.network.model.RecommendationResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The relative path resolves under the base URL, and articleId is URL-encoded into it. size is
 * always sent because it is non-null. A non-2xx answer throws HttpException from the suspend call.
 */
interface CrossPromotionApi {

    /**
     * Recommendations shown below an article; null queries are left out of the request.
     */
    @GET("recommendations/{articleId}")
    suspend fun getCrossPromotionRecommendations(
        @Path("articleId") articleId: String,
        @Query("section") section: String?,
        @Query("consentString") consentString: String?,
        @Query("consentId") consentId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("userIdentifier") userIdentifier: String?,
        @Query("size") size: Int,
        @Query("platform") platform: String?,
    ): RecommendationResponse
}
