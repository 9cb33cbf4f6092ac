/*
 * Turns a bundle's games into a column of rows separated by thin dividers. Each row's click is
 * wrapped into a DynamicBundleGameClickEvent for the caller. The bundle-level theme supplies both
 * the per-item theme and the divider colour.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData

@Composable
internal fun DynamicBundleGameListItems(
    dynamicBundle: DynamicTouchPoint.DynamicBundle,
    themeData: DynamicBundleThemeData,
    onGameClick: (DynamicBundleGameClickEvent) -> Unit
) {
    // The click event carries the item's position in the bundle list, its gameId and the bundle's
    // tracking slug. For the third game, positionIndex is 2.
    dynamicBundle.items.forEachIndexed { index, gameListItem ->

        DynamicBundleGameListItem(
            item = gameListItem,
            themeData = themeData.gameItem,
            onItemClick = {
                onGameClick(
                    DynamicBundleGameClickEvent(
                        positionIndex = index,
                        gameId = gameListItem.gameId,
                        bundleSlug = dynamicBundle.tracking.slug
                    )
                )
            },
            horizontalPadding = 10.dp,
            verticalPadding = 8.dp
        )

        // Dividers go only between rows. Three games give two dividers, one game gives none, and
        // an empty list draws nothing.
        if (index != dynamicBundle.items.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 10.dp),
                thickness = 0.5.dp,
                color = themeData.colors.divider
            )
        }
    }
}
