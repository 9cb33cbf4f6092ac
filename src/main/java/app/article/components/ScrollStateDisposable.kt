/*
 * Serves as a DisposableEffect result: when the effect is disposed, it hands onDispose an
 * ArticleFilter built from the list's first visible item index and its pixel offset.
 */
package app.article.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import app.article.ArticleFilter

class ScrollStateDisposable(
    private val onDispose: (ArticleFilter) -> Unit,
    private val listState: LazyListState
) : DisposableEffectResult {
    override fun dispose() {
        onDispose(
            ArticleFilter(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset
            )
        )
    }
}
