/*
 * One injection method per fragment type; the caller passes the fragment whose fields are to be
 * set.
 */
package app.article

import com.pritefen.article.ArticleDetailNativeFragment

/** What the fragment component does for ArticleDetailFragmentBase: sets the fragment's injected fields. */
interface ArticleDetailEntryPoint {
    fun injectArticleDetailNativeFragment(fragment: ArticleDetailNativeFragment)
}
