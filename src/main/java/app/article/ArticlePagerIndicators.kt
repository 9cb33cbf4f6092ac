/*
 * Draws a row of page dots under an article pager. The selected dot uses the theme's title color
 * and the other dots use that color at 40% alpha. ArticlePagerIndicator fits a LazyRow to
 * visibleCount dots, and indicatorItems shrinks the dots that sit far from the selection. Each
 * time the selection changes, an effect watches the row's layout and calls scrollToPage, which
 * keeps the selected dot centered.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

@Composable
fun ArticlePagerIndicator(
    modifier: Modifier = Modifier,
    state: ArticlePagerIndicatorState,
    count: Int,
    visibleCount: Int = 9,
    itemSize: Dp = 8.dp,
    shape: Shape = CircleShape,
    itemSpacing: Dp = 8.dp
) {
    val listState = rememberLazyListState()
    // The row's maximum width. With the defaults this is 9 × 8dp + 8 × 8dp = 136dp, so at most
    // nine dots show at once.
    val setSize = visibleCount * itemSize + (visibleCount - 1) * itemSpacing
    val selectedPageIndex = state.selectedPageIndex
    val theme = state.theme
    val selectedColor = colorResource(id = theme.titleColorRes)

    // The key restarts the effect on each selection change. Collecting visibleItemsInfo re-runs
    // the scroll after every layout change, including the first one, when the items become known.
    LaunchedEffect(selectedPageIndex) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collect { scrollToPage(listState, selectedPageIndex) }
    }
    Box(
        modifier = Modifier
            .background(colorResource(id = theme.colorRes))
            .fillMaxWidth()
    ) {
        // User scrolling is off, so only scrollToPage moves the row.
        LazyRow(
            modifier = modifier.widthIn(max = setSize),
            state = listState,
            contentPadding = PaddingValues(vertical = itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            userScrollEnabled = false,
        ) {
            indicatorItems(
                count,
                selectedPageIndex,
                visibleCount,
                shape,
                selectedColor,
                itemSize
            )
        }
    }
}

// Indicators far from the selected page are drawn scaled down.
private fun LazyListScope.indicatorItems(
    count: Int,
    selectedPageIndex: Int,
    listItemCount: Int,
    shape: Shape,
    selectedColor: Color,
    itemSize: Dp
) {
    items(count) { index ->
        val isSelected = index == selectedPageIndex
        // With nine visible dots the half is 4. While the selection is below 4, dots from index 8
        // onward shrink.
        val isBeyondFirstVisible =
            selectedPageIndex < (listItemCount / 2) && index >= listItemCount - 1
        // Once the selection reaches 4, dots four or more places after it shrink. For example,
        // selecting 6 shrinks index 10 and above.
        val isBeyondLastVisible =
            selectedPageIndex >= (listItemCount / 2) && index >= (selectedPageIndex + (listItemCount / 2)) && index < count + (listItemCount / 2) + 1
        val isBeyondLength = isBeyondFirstVisible || isBeyondLastVisible
        // With count 20 and selection 10, dots 0 to 6 shrink. Dots among the last nine are never
        // shrunk by this rule.
        val isSmallerIndicator =
            selectedPageIndex > (listItemCount / 2) && index <= selectedPageIndex - (listItemCount / 2) && index < count - listItemCount + 1
        val scale = if (isSmallerIndicator || isBeyondLength) 0.6f else 1f
        val backgroundColor = if (isSelected) selectedColor else selectedColor.copy(alpha = 0.4f)

        // The scale applies only to drawing. Each dot still takes itemSize in layout, so spacing
        // and scroll offsets stay the same.
        Box(
            modifier = Modifier
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                }
                .clip(shape)
                .size(itemSize)
                .background(
                    color = backgroundColor,
                    shape = shape,
                )
        )
    }
}

// Centers the page's indicator when it is visible, otherwise scrolls it into view.
private suspend fun scrollToPage(state: LazyListState, page: Int) {
    val item = state.layoutInfo.visibleItemsInfo.find { it.index == page }
    if (item != null) {
        val centerPrev =
            (state.layoutInfo.viewportEndOffset / 2)
        val childCenter =
            item.offset + (item.size / 2)

        // This takes half of viewportEndOffset as the center. For example, with an end offset of
        // 136 and an item at offset 80 with size 8, the scroll is 84 − 68 = 16px.
        val scrollPx = childCenter - centerPrev
        state.animateScrollBy(scrollPx.toFloat())
    } else {
        // Once the item lands in view, the resulting layout change makes the collector call again
        // and center it.
        state.animateScrollToItem(page)
    }
}
