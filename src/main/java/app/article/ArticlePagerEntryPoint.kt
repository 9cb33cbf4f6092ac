/*
 * An injection entry point with a single method for the article pager fragment.
 */
package app.article

import com.pritefen.article.ArticlePagerFragment

/** What the fragment component does for ArticlePagerFragmentBase. */
interface ArticlePagerEntryPoint {
    fun injectArticlePagerFragment(fragment: ArticlePagerFragment)
}
