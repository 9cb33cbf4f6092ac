/*
 * Carries the selected page index and theme that the pager indicator draws from.
 */
package app.article

import com.pritefen.article.ArticleTheme

data class ArticlePagerIndicatorState(
    val selectedPageIndex: Int,
    val theme: ArticleTheme,
)
