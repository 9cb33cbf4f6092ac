/*
 * Adapts an ItemsProvider to lazy list and grid scopes. Each extension passes the provider's
 * itemCount to the scope's count-based items call and renders slot i with provider[i], which may
 * be null. Keys are resolved per index when the scope asks for them: loaded items get the caller's
 * key through peek, and the others get an index-based placeholder key. Without a key function, the
 * scope keeps its default keys.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * Adds a [key] and [itemContent] to the [LazyListScope].
 */
internal fun <T> LazyListScope.items(
    itemsProvider: ItemsProvider<T>,
    key: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(item: T?) -> Unit,
) {
    val itemCount = itemsProvider.itemCount
    val lazyListScope: LazyListScope = this
    lazyListScope.items(
        count = itemCount,
        key = keyOrPlaceholder(itemsProvider, key),
    ) { itemContent(itemsProvider[it]) }
}

/**
 * Adds a [key], [span] and [itemContent] to the [LazyGridScope].
 */
internal fun <T> LazyGridScope.items(
    itemsProvider: ItemsProvider<T>,
    key: ((item: T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(item: T?) -> Unit,
) {
    val itemCount = itemsProvider.itemCount
    val lazyGridScope: LazyGridScope = this
    lazyGridScope.items(
        count = itemCount,
        key = keyOrPlaceholder(itemsProvider, key),
        span = span,
    ) { itemContent(itemsProvider[it]) }
}

/**
 * Adds a [key], [span] and [itemContent] to the [LazyGridScope].
 */
internal fun <T> LazyGridScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: T?) -> Unit,
) {
    val itemCount = itemsProvider.itemCount
    val lazyGridScope: LazyGridScope = this
    // The indexed variant still calls the scope's plain items and passes the slot index on to
    // itemContent.
    lazyGridScope.items(
        count = itemCount,
        key = keyOrPlaceholderIndexed(itemsProvider, key),
        span = span,
    ) { index ->
        itemContent(index, itemsProvider[index])
    }
}

private fun <T> keyOrPlaceholder(
    itemsProvider: ItemsProvider<T>,
    key: ((item: T) -> Any)? = null,
): ((index: Int) -> Any)? {
    if (key == null) return null
    // Drops the index so that item-only keys share the indexed placeholder fallback.
    return keyOrPlaceholderIndexed(itemsProvider) { _, item -> key(item) }
}

private fun <T> keyOrPlaceholderIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((index: Int, item: T) -> Any)? = null,
): ((index: Int) -> Any)? {
    // Returning null instead of a lambda leaves the scope's default keys in place and avoids
    // calling peek.
    if (key == null) return null

    // Uses the given key for loaded items and a placeholder key for items that aren't loaded yet.
    fun default(index: Int): Any =
        itemsProvider.peek(index)?.let { key(index, it) } ?: ItemsProviderPlaceholderKey(index)

    // For example, while peek(3) is null, slot 3 is keyed ItemsProviderPlaceholderKey(3), and
    // after it loads the key becomes key(3, item).
    return ::default
}
