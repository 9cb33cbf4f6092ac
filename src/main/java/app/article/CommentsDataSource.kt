/*
 * Suspending comment operations. getComments reads comments in pages, chosen by a size and a
 * cursor that may be null, and returns the network model.
 */
package app.article

import com.dallania.module.network.model.comments.GetCommentsResponse

/** Reads, posts and reports the comments of an article. */
interface CommentsDataSource {
    suspend fun postComment(articleId: String, body: String)
    suspend fun reportComment(commentId: String, revisionId: String)
    suspend fun getComments(articleId: String, size: Int, cursor: String?): GetCommentsResponse
}
