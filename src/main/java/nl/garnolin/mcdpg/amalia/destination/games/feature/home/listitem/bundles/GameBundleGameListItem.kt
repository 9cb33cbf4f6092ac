/*
 * Adds one lazy list item that draws a bundle's game through CommonGameListItem with a divider
 * under it. Padding and width come from the homeGameBundles dimensions of the current theme data,
 * the game's styling comes from its gameItem entry, and a click hands just the game id to the
 * callback.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds a single game of a bundle, followed by a divider, to the lazy list.
 */
internal fun LazyListScope.gameBundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (gameId: String) -> Unit,
) {
    item {
        with(LocalThemeData.current.homeGameBundles.dimensions) {
            val theme = LocalThemeData.current.gameItem
            // Width is fillMaxWidth(widthFraction), so a fraction below 1 leaves part of the row
            // empty; for example, 0.5 uses half the width.
            CommonGameListItem(
                item = gameListItem,
                themeData = theme,
                onItemClick = { onGameClick(gameListItem.gameId) },
                horizontalPadding = horizontalPaddingDp.dp,
                modifier = Modifier
                    .testTag("ShortBundleGameListItem")
                    .fillMaxWidth(widthFraction),
                showAsSkeleton = showAsSkeleton,
            )

            ListItemDivider()
        }
    }
}
