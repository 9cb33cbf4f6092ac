package app.section

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the list back to its first item whenever a new value arrives. */
class ShopUrlLoadCoroutine(private val listState: LazyListState) {
    /**
     * The value itself is ignored; only its arrival triggers the scroll.
     */
    suspend operator fun invoke(shopUrl: String) {
        listState.scrollToItem(0)
    }
}
