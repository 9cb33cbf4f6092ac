/*
 * Renders one list entry as a table of contents, whose selected index scrolls the shared lazy list
 * to the matching inline component. renderItem casts the held component to TableOfContents, so a
 * component of any other type throws there.
 */
package app.article.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.InlineArticleComponent
import com.dallania.module.network.model.TableOfContents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComponentsListItem(
    private val component: ArticleComponent,
    private val scope: CoroutineScope,
    private val list: List<ArticleComponent>,
    private val listState: LazyListState,
    private val style: ArticleStyle,
) {
    @Composable
    fun renderItem(lazyItemScope: LazyItemScope) {
        Box(Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)) {
            TableOfContentsView(
                component as TableOfContents,
                { index ->
                    launchScrollToComponent(scope, list, listState, index)
                },
                style
            )
        }
    }

    // Scrolls to the inline component whose index matches the selected entry
    private fun launchScrollToComponent(
        scope: CoroutineScope,
        list: List<ArticleComponent>,
        listState: LazyListState,
        index: Int
    ) {
        // A coroutine is launched because scrollToItem suspends and the callback passed to
        // TableOfContentsView is a plain lambda.
        scope.launch {
            // If no inline component has this index, entry is null and the list is not
            // scrolled.
            val entry = list.firstOrNull { it is InlineArticleComponent && it.index == index }
                ?: return@launch
            // The list position is taken as the lazy list item position. For example, with
            // [Header, TOC, Inline(index=1), Inline(index=2)] and index 2, it scrolls to item 3.
            // indexOf returns the first equal element's position.
            listState.scrollToItem(list.indexOf(entry))
        }
    }
}
