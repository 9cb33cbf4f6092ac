/*
 * Adds one lazy-list entry for a bundle-page game, drawn by CommonGameListItem with theme values
 * from LocalThemeData, plus an optional divider. A click reports only the game's gameId.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

fun LazyListScope.bundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    showDivider: Boolean,
) {
    // The item and its divider sit in one item block, so they scroll and recycle as a single
    // entry. No key is given, so the entry is identified by position.
    item {
        val dimensions = LocalThemeData.current.bundlePage.dimensions
        val gameItemTheme = LocalThemeData.current.gameItem
        // Width is the bundle page's widthFraction of the space available, so 0.5 gives half
        // width. Horizontal padding stays fixed at 20.dp.
        CommonGameListItem(
            item = gameListItem,
            themeData = gameItemTheme,
            onItemClick = { onGameClick(gameListItem.gameId) },
            horizontalPadding = 20.dp,
            modifier =
            Modifier
                .testTag("BundleGameListItem")
                .fillMaxWidth(dimensions.widthFraction),
            showAsSkeleton = showAsSkeleton,
        )
        // The divider is drawn only when the caller asks for it, so it can be left out for any
        // entry.
        if (showDivider) {
            ListItemDivider()
        }
    }
}
