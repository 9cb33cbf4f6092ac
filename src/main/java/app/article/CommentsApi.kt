/*
 * Declares the Retrofit comment endpoints as suspend functions: fetching the code of conduct,
 * listing an article's comments with optional cursor paging, posting a comment and flagging a
 * comment revision. Path placeholders are filled from the @Path arguments, and the write calls
 * take their headers per call as a map.
 */
package app.article

import com.dallania.module.network.model.comments.GetCommentsResponse
import com.pritefen.article.PostCommentBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentsApi {
    
    @GET("comments/code-of-conduct")
    suspend fun getCodeOfConduct(): List<String>
    
    @POST("comments/{articleId}")
    suspend fun postComment(
        @Path("articleId") articleId: String,
        @Body body: PostCommentBody,
        @HeaderMap headers: Map<String, String>
    )
    
    @GET("comments/{articleId}")
    suspend fun getComments(
        @Path("articleId") articleId: String,
        @Query("size") size: Int
    ): GetCommentsResponse
    
    /**
     * Same path as getComments; only the extra cursor query parameter differs, so a call with size
     * 20 and cursor c yields comments/{articleId}?size=20&cursor=c.
     */
    @GET("comments/{articleId}")
    suspend fun getCommentsWithCursor(
        @Path("articleId") articleId: String,
        @Query("size") size: Int,
        @Query("cursor") cursor: String
    ): GetCommentsResponse
    
    /**
     * Callers that omit body, as CommentsRepository does, send the default empty map as the
     * request body.
     */
    @POST("comments/flag/{commentId}/{revisionId}")
    suspend fun reportComment(
        @Path("commentId") commentId: String,
        @Path("revisionId") revisionId: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String> = HashMap()
    )
}
