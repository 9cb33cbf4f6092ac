/*
 * On each Int emission, sets the shared flag to whether the list's first visible item is still
 * above the table of contents.
 */
package app.article.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.TableOfContents
import kotlinx.coroutines.flow.FlowCollector

internal class TocVisibilityCollector(
    private val listState: LazyListState,
    private val list: List<ArticleComponent>,
    private val state: MutableState<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateTocVisibility(value)
    }

    fun updateTocVisibility(value: Int) {
        val articleComponent = list.firstOrNull { obj -> obj is TableOfContents }
        // If the TOC is at position 4, the flag is true while the first visible index is 3 or
        // less. Without a TOC, indexOf gives -1, so the flag is always false. A TOC at position 0
        // also gives false.
        state.value = listState.firstVisibleItemIndex <= list.indexOf(articleComponent) - 1
    }
}
