/*
 * Contract with two calls, entered and left, that each pager page implements.
 */
package article

/** A page of the article pager that hears when it becomes the selected page and when it stops being it. */
interface ArticlePageListener {
    fun onPageEntered()
    fun onPageLeft()
}
