/*
 * Implements CommentsDataSource by delegating to the Retrofit comments service from NetworkApi.
 * Posting and reporting attach JSON Accept and Content-Type headers plus an Authorization header
 * carrying the token from the app component. Reads send no headers and pick the endpoint based on
 * whether a cursor is given.
 */
package app.article

import android.content.Context
import com.dallania.module.network.model.comments.GetCommentsResponse
import com.pritefen.article.PostCommentBody
import com.pritefen.extension.getAppComponent
import app.network.api.NetworkApi

class CommentsRepository(
    private val context: Context
) : CommentsDataSource {
    
    // Falls back to an empty token when no component or token is available
    private suspend fun getAuthToken(): String {
        return context.getAppComponent()?.fetchAccessToken() ?: ""
    }
    
    override suspend fun postComment(articleId: String, body: String) {
        val api = NetworkApi.getCommentsService()
        val postBody = PostCommentBody(body)
        // getAuthToken suspends while this map is built, so the token is requested on every post
        // before the request goes out.
        val headers = mapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
            "Authorization" to getAuthToken()
        )
        api.postComment(articleId, postBody, headers)
    }
    
    override suspend fun reportComment(commentId: String, revisionId: String) {
        val api = NetworkApi.getCommentsService()
        // Same header set as postComment; only the comment and revision ids identify what is
        // flagged.
        val headers = mapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
            "Authorization" to getAuthToken()
        )
        api.reportComment(commentId, revisionId, headers)
    }
    
    override suspend fun getComments(articleId: String, size: Int, cursor: String?): GetCommentsResponse {
        // A null cursor selects the size-only endpoint for the first page; any non-null cursor
        // selects the cursor variant.
        return if (cursor == null) {
            NetworkApi.getCommentsService().getComments(articleId, size)
        } else {
            NetworkApi.getCommentsService().getCommentsWithCursor(articleId, size, cursor)
        }
    }
}
