package app.article.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.InlineArticleComponent

/**
 * Wrapper item for an [InlineArticleComponent], rendered together with the number of inline components in [items].
 */
class InlineComponentItem(
    private val component: ArticleComponent,
    private val items: List<ArticleComponent>,
    private val title: String?,
    private val onFirst: (String) -> Unit,
    private val onSecond: (String) -> Unit,
    private val content: (String, String, String?, String?, Int) -> Unit,
    private val theme: ArticleStyle,
) {
    /** Renders the inline article component. */
    @Composable
    fun LazyItemScope.renderInlineItem() {
        // The cast throws ClassCastException unless component is an InlineArticleComponent.
        val inlineComponent = component as InlineArticleComponent
        // This counts all inline components in items, not this one's position: three inline
        // entries give 3 to each of them.
        val index = items.count { it is InlineArticleComponent }
        InlineArticleComponentView(inlineComponent, index, title, onFirst, onSecond, content, theme)
    }
}
