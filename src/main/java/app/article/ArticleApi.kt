/*
 * Declares a Retrofit service that fetches an article's detail and its paid detail by id from the
 * v2 article endpoints, both as suspend calls.
 */
package app.article

import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import app.network2.ScaleDefaults

interface ArticleApi {

    /**
     * Callers that omit scale or cacCompatible send the ScaleDefaults default scale and
     * cacCompatible=true as query parameters.
     */
    @GET("v2/article/{articleId}")
    suspend fun getNativeArticleData(
        @Path("articleId") articleId: String,
        @Query("scale") scale: Float = ScaleDefaults.DefaultScale.scale(),
        @Query("cacCompatible") cacCompatible: Boolean = true,
    ): ArticleDetailResponse

    /**
     * The paid variant sends no cacCompatible parameter, only the path id and the scale.
     */
    @GET("v2/article/{articleId}/paid")
    suspend fun getNativeArticlePaidData(
        @Path("articleId") articleId: String,
        @Query("scale") scale: Float = ScaleDefaults.DefaultScale.scale(),
    ): ArticleDetailPaidResponse
}
