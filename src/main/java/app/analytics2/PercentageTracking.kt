/*
 * Reports how far a lazy list has been scrolled. A snapshot flow follows the index of the first
 * visible item. On each change the callback gets a percentage of the total item count, the total,
 * the index, and the first visible item's content type as a string.
 */
package app.analytics2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun RegisterPercentageListener(
    lazyListState: LazyListState,
    onPercentageChanged: (percentage: Int, totalSize: Int, index: Int, itemKey: String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(lazyListState) {
        // distinctUntilChanged makes the callback fire only when the first visible index changes,
        // not on every scroll offset.
        snapshotFlow { getFirstVisibleItemIndex(lazyListState) }
            .distinctUntilChanged()
            .onEach { index ->
                val totalSize = lazyListState.layoutInfo.totalItemsCount

                // Get the content type of the first visible item
                val firstVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()
                // A missing item or content type becomes the string "null".
                val itemKey = firstVisibleItem?.contentType.toString()

                // For example, index 4 of 20 items gives (5 / 20) * 100 = 25. Index + 1 is used so
                // that the last item, index 19, reaches 100.
                val percentage = ((index + 1).toFloat() / totalSize * 100).toInt()
                onPercentageChanged(percentage, totalSize, index, itemKey)
            }
            .launchIn(coroutineScope) // Collect the flow
    }
}

/**
 * With no visible items the index falls back to 0.
 */
private fun getFirstVisibleItemIndex(lazyListState: LazyListState) =
    lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
