/*
 * UI state for Recap: the filtered articles, empty by default, and a button flag.
 */
package recap

import com.zenvafen.core.model.data.ArticleItem

data class RecapState(
    val articleList: List<ArticleItem?> = emptyList(),
    val showButton: Boolean = false
)
