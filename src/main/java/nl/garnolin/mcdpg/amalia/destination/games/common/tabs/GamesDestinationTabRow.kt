/*
 * Renders a horizontally scrollable tab row whose selection is driven by a pager. The pager's
 * current page chooses the highlighted tab and where the underline sits, and tapping a tab
 * animates the pager to that page. Colors come from the theme in LocalThemeData, and callers
 * supply each item's title and coach-mark settings, with coach marks disabled unless a producer is
 * given.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.tabs.AmaliaScrollableTabRow
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Tabs and pager pages must line up one to one, because the indicator looks up tabPositions by the
 * pager's current page, so page 3 needs at least four items.
 */
@Composable
internal fun <T> GamesDestinationTabRow(
    variantPagerState: PagerState,
    items: List<T>,
    titleProducer: (T) -> String,
    coachMarkProducer: (T) -> AmaliaCoachMarkProperties = { AmaliaCoachMarkProperties.Disabled }
) {
    val tabs = LocalThemeData.current.tabs
    val colors = LocalThemeData.current.material.colors
    val scope = rememberCoroutineScope()
    // Reading currentPage here ties the selected tab to the pager, so swiping pages moves the
    // selection just as clicking does.
    val currentPage = variantPagerState.currentPage

    AmaliaScrollableTabRow(
        items = items,
        selectedTabIndex = currentPage,
        modifier = Modifier
            .background(colors.background)
            .padding(horizontal = 20.dp),
        containerColor = colors.background,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            var isIndicatorVisible by remember { mutableStateOf(false) }
            // The indicator only becomes visible after a short delay, then slides in
            LaunchedEffect(null) {
                // The effect is keyed on null, so the delay runs once when the indicator enters
                // composition; later page changes move it without replaying the entrance.
                delay(Constants.tabIndicatorSlideInDelay)
                isIndicatorVisible = true
            }
            AnimatedVisibility(
                visible = isIndicatorVisible,
                enter = slideInVertically(initialOffsetY = { it / 2 }),
                exit = fadeOut()
            ) {
                // The entrance starts half the indicator's own height below its resting place, so
                // a 4dp indicator starts 2dp lower.
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(
                        tabPositions[variantPagerState.currentPage]
                    ),
                    color = tabs.selected.colors.underline
                )
            }
        },
        tab = { index, item, selected, modifier ->
            GamesDestinationTab(
                index = index,
                title = titleProducer(item),
                coachMarkData = coachMarkProducer(item),
                isSelected = selected,
                onClick = {
                    scope.launch {
                        // Scrolling animates over several frames and must suspend, which is why it
                        // runs in the coroutine scope remembered above rather than directly in the
                        // click handler.
                        variantPagerState.animateScrollToPage(index)
                    }
                },
                modifier = modifier
            )
        }
    )
}
