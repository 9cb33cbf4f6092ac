/*
 * Shows a horizontally scrolling row of items with a spacer before and after them. The leading
 * spacer's width comes from the screen width and widthFraction. The trailing spacer either repeats
 * that width or is sized from a measured item width. Measured widths come back through positioning
 * callbacks into a remembered state, and a change to it recomposes the trailing spacer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

@Composable
internal fun <ITEM> HomeSwimlane(
    items: List<ITEM>,
    widthFraction: Float,
    isLastItemMaxWidth: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: ITEM, modifier: Modifier) -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Starts at 0, so until a width is reported the true-branch end spacer equals screenWidth
    // minus offset. Each item's positioning callback overwrites it with that item's width in
    // pixels.
    var lastItemWidthPx by remember { mutableIntStateOf(0) }
    // Half of the screen share left unused by widthFraction; for example, a 400dp screen with
    // widthFraction 0.9 gives 20dp.
    val startSpacerWidth = (screenWidth * (1 - widthFraction)) / 2
    val screenWidth80percent = screenWidth * 0.80f

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding,
    ) {
        startSpacerItem(startSpacerWidth = startSpacerWidth)
        // Each item's modifier caps its width at the smaller of 320dp and 80% of the screen: 320dp
        // on a 400dp screen, 256dp on a 320dp screen.
        itemsIndexed(items = items) { index, item ->
            itemContent(
                index,
                item,
                Modifier
                    .widthIn(max = min(320.dp, screenWidth80percent))
                    .onGloballyPositioned { layoutCoordinates ->
                        lastItemWidthPx = layoutCoordinates.size.width
                    }
            )
        }
        endSpacerItem(
            screenWidth = screenWidth,
            offset = startSpacerWidth,
            lastItemWidthPx = lastItemWidthPx,
            isLastItemMaxWidth = isLastItemMaxWidth
        )
    }
}

private fun LazyListScope.startSpacerItem(
    startSpacerWidth: Dp
) {
    item {
        Spacer(modifier = Modifier.width(startSpacerWidth))
    }
}

private fun LazyListScope.endSpacerItem(
    screenWidth: Dp,
    offset: Dp,
    lastItemWidthPx: Int,
    isLastItemMaxWidth: Boolean
) {
    item {
        val density = LocalDensity.current
        val calculatedSpacer =
            when (isLastItemMaxWidth) {
                // Converts the stored pixel width to dp before subtracting; a 400dp screen, a
                // 320dp item and a 20dp offset give 60dp, so that item can scroll to the same left
                // inset as the first.
                true -> screenWidth - with(density) { lastItemWidthPx.toDp() } - offset
                false -> offset
            }
        Spacer(modifier = Modifier.width(calculatedSpacer))
    }
}
