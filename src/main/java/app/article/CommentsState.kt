package app.article

/**
 * nextCursor is passed back as the cursor to load the next page.
 */
data class CommentsState(
    val totalComments: Int,
    val nextCursor: String?,
    val hasMore: Boolean,
    val comments: List<Any>
)
