/*
 * Provides composable lambdas for the region selection list. The two LazyItemScope lambdas draw
 * the section headers for recent regions and all regions. The third renders the whole selection
 * screen with sample data. Each lambda calls a nested object's content().
 */
package region.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.region.RegionState
import com.pritefen.R

object RegionSelectionComposables {
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        ItemHeaderContent.content(this)
    }

    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        SecondItemHeaderContent.content(this)
    }

    val lambda_3: @Composable () -> Unit = {
        RegionSelectionScreenContent.content()
    }

    object ItemHeaderContent {
        @Composable
        fun content(itemScope: LazyItemScope) {
            // The header text comes from the Region_Select_Body_Recent string resource.
            RegionSelectHeader(stringResource(R.string.Region_Select_Body_Recent))
        }
    }

    object SecondItemHeaderContent {
        @Composable
        fun content(itemScope: LazyItemScope) {
            // The header text comes from the Region_Select_Body_All string resource.
            RegionSelectHeader(stringResource(R.string.Region_Select_Body_All))
        }
    }

    object RegionSelectionScreenContent {
        // Preview content with no-op callbacks.
        @Composable
        fun content() {
            // Arguments are passed by position, so they must match the order of
            // regionSelectionScreen's parameters. The six lambdas are no-op callbacks, and the
            // state is the fifth argument. That state holds one highlighted region, one recent
            // region and two unselected regions. The second unselected region is a copy with its
            // first property set to "Regions", so the list shows two entries.
            RegionSelectionScreen.regionSelectionScreen(
                {},
                {},
                {},
                {},
                RegionState(
                    highlightedRegionsList = listOf(RegionSelectionScreen.previewHighlightedRegion()),
                    recentRegionsList = listOf(RegionSelectionScreen.previewRecentRegion()),
                    unselectedRegionsList = listOf(
                        RegionSelectionScreen.previewRegion(),
                        RegionSelectionScreen.previewRegion().copy("Regions")
                    )
                ),
                {},
                {}
            )
        }
    }
}
