/*
 * Adapts the fragment to a six-argument function type, forwarding each argument in the same order
 * to openArticleDialog.
 */
package com.pritefen.article

/**
 * Bound reference to [ArticleDetailNativeFragment.openArticleDialog].
 */
internal class OpenArticleDialogRef(
    private val receiver: ArticleDetailNativeFragment,
) : (String, Int?, Int?, String?, String?, String?) -> Unit {
    /**
     * The first argument is non-null; the other five may be null and pass through as given.
     */
    override fun invoke(
        intrusionStr: String,
        fontSizePostArticle: Int?,
        bookmarkRadio: Int?,
        listenLiterId: String?,
        url: String?,
        title: String?,
    ) = receiver.openArticleDialog(intrusionStr, fontSizePostArticle, bookmarkRadio, listenLiterId, url, title)
}
