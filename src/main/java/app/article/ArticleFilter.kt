package app.article

/**
 * Scroll position of an article list (first visible item and its pixel offset), kept in the view
 * state so the list returns to it when it is shown again.
 */
data class ArticleFilter(
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int,
)
