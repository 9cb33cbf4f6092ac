package nl.garnolin.mcdpg.amalia.common.compose.tabs

import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

/**
 * *amalia* [TabRow] extension which sets as default values the styling to use for
 * scrollable tabs.
 *
 * @param modifier the [Modifier] to be applied to this AmaliaTabRow
 * @param containerColor The color used for the background of this AmaliaTabRow. Use [Color.Transparent] to have no color.
 * @param contentColor The preferred color for content inside this AmaliaTabRow.
 * @param edgePadding The padding between the start/end of the [TabRow] to the first/last tab
 * and the contents of those tabs.
 * @param indicator the indicator that represents which tab is currently selected. The positions
 * of the tabs are passed as a parameter.
 * @param items A list of elements from which to generate the underlying [Tab]s.
 * @param selectedTabIndex the index of the currently selected tab for the [TabRow].
 * @param tab a composable slot for displaying the elements inside the [TabRow].
 */
@Composable
fun <T> AmaliaScrollableTabRow(
    items: List<T>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.primaryContainerColor,
    contentColor: Color = TabRowDefaults.primaryContentColor,
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit =
        @Composable { tabPositions: List<TabPosition> ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
            )
        },
    divider: @Composable () -> Unit = { HorizontalDivider() },
    tab: @Composable (index: Int, item: T, selected: Boolean, modifier: Modifier) -> Unit
) {
    // The row width in pixels, kept from the last layout pass; it stays 0 until the first
    // positioning.
    var size by remember { mutableStateOf(0f) }
    // Measured tab widths in pixels keyed by tab index; a later change of items keeps the old
    // entries.
    var tabSizes by remember { mutableStateOf(mapOf<Int, Float>()) }

    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                size = coordinates.size.toSize().width
            },
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
        tabs = {
            items.forEachIndexed { index, item ->
                val tabSelected = selectedTabIndex == index

                // Read inside the loop because a composition local can only be read in a
                // composable scope, not inside the modifier lambda.
                val localDensity = LocalDensity.current

                tab(
                    index,
                    item,
                    tabSelected,
                    Modifier
                        // Spread the tabs evenly while together they are narrower than the row
                        .conditional(tabSizes.values.sum() < size) {
                            with(localDensity) {
                                width(
                                    (size / items.size).toDp()
                                )
                            }
                        }
                        .onGloballyPositioned { coordinates ->
                            if (tabSizes.containsKey(index).not()) {
                                // A new map is assigned instead of mutating the old one, so the
                                // state change is observed and the tabs recompose with the new
                                // total width.
                                tabSizes = buildMap {
                                    putAll(tabSizes)
                                    put(index, coordinates.size.toSize().width)
                                }
                            }
                        }
                )
            }
        }
    )
}

private val ScrollableTabRowPadding = 52.dp
