/*
 * Tracks loaded comments plus the cursor and flag for fetching more.
 */
package app.article

import com.dallania.module.network.model.comments.Comment

data class CommentsState(
    val totalComments: Int,
    val nextCursor: String?,
    val hasMore: Boolean,
    val comments: List<Comment>
)
