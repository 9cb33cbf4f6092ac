/*
 * Declares the recommended-articles request for one section.
 */
package app.network2

import com.dallania.module.network.model.SectionRecommendationResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * section is URL-encoded into the path, so a slash in it is escaped rather than adding a segment.
 * size is always sent. A non-2xx answer throws HttpException.
 */
interface SectionRecommendationApi {

    /**
     * Recommended articles for one section; null queries are left out of the request.
     */
    @GET("recommendations/section/{section}")
    suspend fun getSectionRecommendations(
        @Path("section") section: String,
        @Query("size") size: Int,
        @Query("tcf2Consent") tcf2Consent: String?,
        @Query("tcf2AuthId") tcf2AuthId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("userId") userId: String?,
        @Query("type") type: String?,
    ): SectionRecommendationResponse
}
