package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * A composable that displays the current audio item's image with swipe navigation support.
 *
 * This component uses a horizontal pager to allow users to swipe between different audio items.
 *
 * Key features:
 * - Horizontal pager for swipe navigation between queue items
 * - Automatic synchronization between pager state and view model state
 * - Prevents feedback loops during animated transitions
 * - Displays item images, passing on the premium placeholder flag
 *
 * The component maintains two-way synchronization:
 * 1. View model → Pager: Updates pager when view model's current index changes
 * 2. Pager → View model: Updates view model when user swipes to a different page
 *
 *
 * @param items  List of audio items to display in the pager
 * @param currentItemIndex Where are we at of the queue
 * @param isPremiumPlaceholder Flag indicating if the current item is premium content
 * @param setItemIndex Callback to update the view model when page changes
 * @param modifier Modifier to be applied to the pager container
 */
@Composable
internal fun CurrentAudioImageSection(
    items: List<CurrentAudioQueueItem>,
    currentItemIndex: Int,
    isPremiumPlaceholder: Boolean,
    setItemIndex: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // initialPage applies only when the state is first created; later index changes reach the
    // pager through the effects below, not through this argument.
    val pagerState = rememberPagerState(
        initialPage = currentItemIndex,
        pageCount = { items.size },
    )

    // Reading settledPage here makes the composable recompose when the settled page changes, which
    // restarts the pager-to-view-model effect keyed on it.
    val currentPagerPage = pagerState.settledPage

    // Flag to prevent feedback loops when programmatically scrolling the pager
    // This ensures we don't trigger view model updates when the pager is animating
    var isAnimatingScroll by remember { mutableStateOf(false) }

    // Sync view model → Pager: When the view model's current index changes,
    // animate the pager to the new position
    LaunchedEffect(currentItemIndex) {
        log("CurrentAudioImageSection", "sync vm -> pager: $currentItemIndex", level = LogLevel.DEBUG)
        // Compares against the page captured at this recomposition, so an index that the pager
        // already shows (for example one just set by a swipe) starts no animation.
        if (currentItemIndex != currentPagerPage) {
            isAnimatingScroll = true // Set flag before scrolling
            try {
                // If the effect is cancelled because the index changes again mid-animation,
                // finally still clears the flag before the new effect runs.
                pagerState.animateScrollToPage(currentItemIndex)
            } finally {
                isAnimatingScroll = false // Reset flag after scrolling completes
            }
        }
    }

    // Sync Pager → view model: When the user swipes to a different page,
    // update the view model to reflect the new current item
    LaunchedEffect(currentPagerPage) {
        // Only update view model if we're not in the middle of a programmatic scroll
        // This prevents feedback loops between the two state systems
        if (!isAnimatingScroll) {
            log("CurrentAudioImageSection", "sync pager -> vm: $currentPagerPage", level = LogLevel.DEBUG)
            // A swipe lands here and reports the new page, which changes currentItemIndex; the
            // other effect then sees both values equal and does not scroll back.
            setItemIndex(currentPagerPage)
        }
    }

    // Keeps one page on each side composed so a neighbouring image is ready before a swipe reveals
    // it.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        beyondViewportPageCount = 1,
    ) { page ->
        items.getOrNull(page)?.let { item ->
            CurrentAudioImageSectionItem(
                image = item.imageUrl,
                isPremiumPlaceholder = isPremiumPlaceholder,
            )
        }
    }
}

@Preview
@Composable
private fun Preview(
    @PreviewParameter(BooleanPreviewProvider::class) isPremiumPlaceholder: Boolean,
) {
    val data = CurrentAudioMockData
    data.state
    // Starts at index 1 so the preview shows a page with neighbours on both sides when the mock
    // queue has at least three items.
    CurrentAudioImageSection(
        items = data.currentAudioQueueItems,
        currentItemIndex = 1,
        isPremiumPlaceholder = isPremiumPlaceholder,
        setItemIndex = {},
        modifier = Modifier
            .height(500.dp)
            .width(400.dp),
    )
}
