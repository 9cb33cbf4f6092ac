package app.article.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dallania.module.network.model.ArticleDetail

/** Article header item built from the given text and the article's label and title. */
class ArticleTitleItem(private val text: String, private val detail: ArticleDetail) {
    /** Renders the article header. */
    @Composable
    fun LazyItemScope.renderTitle() {
        // The label and title are passed unchanged, including when they are null.
        CoverPhoto(text, detail.label, detail.title)
    }
}
