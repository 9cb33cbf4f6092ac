package ad.banner.viewmodel

import androidx.compose.foundation.pager.PagerState

/**
 * A page in the carousel is considered fully visible if it lies completely within the viewport.
 *
 * @param pageIndex - The index of the page to be checked.
 * @return Boolean - True if the page is fully visible, false otherwise.
 */
fun PagerState.isPageFullyVisible(pageIndex: Int): Boolean {
    val layoutInfo = this.layoutInfo
    // Pages outside the visible set give false, so pages composed only beyond the viewport are
    // never counted as fully visible.
    val pageInfo = layoutInfo.visiblePagesInfo.firstOrNull { it.index == pageIndex } ?: return false
    // Example: offset 20 and pageSize 300 end at 320, which counts only when viewportEndOffset is
    // at least 320.
    return pageInfo.offset >= 0 && pageInfo.offset + layoutInfo.pageSize <= layoutInfo.viewportEndOffset
}
