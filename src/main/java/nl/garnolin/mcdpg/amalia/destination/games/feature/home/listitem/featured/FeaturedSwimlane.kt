/*
 * Renders a featured game list as a title above a swimlane of items and turns item taps into
 * FeaturedGameClickEvent values. FeaturedSwimlane reads its sizes from LocalThemeData, draws the
 * title, then hands the list items to HomeSwimlane. HomeSwimlane gives back an index, item and
 * modifier for each entry, and these are rendered through Item and FeaturedSwimlaneItem. A single
 * showAsSkeleton flag reaches both the title and every item. The two preview functions wrap it in
 * PreviewRoot with mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun FeaturedSwimlane(
    gameList: GameList,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The homeFeatured width fraction and horizontal padding are used by both the title and the
    // items, so the two stay aligned.
    val theme = LocalThemeData.current.homeFeatured
    val sectionTheme = LocalThemeData.current.section

    Column(modifier = modifier) {
        // The padding calls stack in order, giving the title 10dp above and 5dp below, followed by
        // the 10dp Spacer.
        Text(
            text = gameList.title,
            modifier = Modifier
                .fillMaxWidth(theme.dimensions.widthFraction)
                .padding(horizontal = theme.dimensions.horizontalPaddingDp.dp)
                .padding(top = 10.dp)
                .padding(bottom = 5.dp)
                .skeleton(isVisible = showAsSkeleton),
            style = sectionTheme.textStyles.title
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The test tag lets UI tests find this lane; isLastItemMaxWidth is only passed through, so
        // its effect depends on HomeSwimlane.
        HomeSwimlane(
            items = gameList.items,
            widthFraction = theme.dimensions.widthFraction,
            isLastItemMaxWidth = theme.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("FeaturedSwimlane")
        ) { index, item, itemModifier ->
            Item(
                item = item,
                showAsSkeleton = showAsSkeleton,
                // Reports the click together with the item's position and the list's tracking slug
                onGameClick = {
                    onGameClick(
                        FeaturedGameClickEvent(
                            item.gameId,
                            index,
                            gameList.trackingVariables.slug
                        )
                    )
                },
                modifier = itemModifier
                    .padding(horizontal = theme.dimensions.horizontalPaddingDp.dp)
                    .padding(vertical = 5.dp)
            )
        }
    }
}

/**
 * This passes its own item.gameId to onGameClick, so the caller's lambda can ignore the argument
 * and still report the same id.
 */
@Composable
private fun Item(
    item: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (gameId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    FeaturedSwimlaneItem(
        item = item,
        onItemClick = { onGameClick(item.gameId) },
        modifier = modifier,
        showAsSkeleton = showAsSkeleton
    )
}

@Composable
fun PreviewFeaturedSwimlane(isDarkTheme: Boolean) {
    // first() throws NoSuchElementException if the mock featured list is empty.
    PreviewRoot(isDarkTheme = isDarkTheme) {
        FeaturedSwimlane(
            gameList = GamesDestinationMockData.featured.first(),
            showAsSkeleton = false,
            onGameClick = {}
        )
    }
}

@Composable
fun PreviewFeaturedSwimlaneSingleItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        FeaturedSwimlane(
            gameList = GamesDestinationMockData.featured.first { it.items.size == 1 },
            showAsSkeleton = false,
            onGameClick = {}
        )
    }
}
