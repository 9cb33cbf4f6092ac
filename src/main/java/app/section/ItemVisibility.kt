/*
 * Decides whether a lazy list item counts as seen from its overlap with the viewport.
 */
package app.section

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo

/** True when at least half of [item] lies inside the list's viewport. */
fun isItemSufficientlyVisible(layoutInfo: LazyListLayoutInfo, item: LazyListItemInfo): Boolean {
    if (item.size <= 0) return false
    val start = maxOf(item.offset, layoutInfo.viewportStartOffset)
    val end = minOf(item.offset + item.size, layoutInfo.viewportEndOffset)
    // For example, an item at offset -30 of size 100, in a viewport starting at 0, shows 70
    // pixels: 140 >= 100, so the result is true.
    return (end - start) * 2 >= item.size
}
