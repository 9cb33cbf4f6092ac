/*
 * Shows a horizontally scrolling "recently played" row of games as one entry in a lazy list. The
 * public LazyListScope extension turns each HomeListState.Explore.RecentlyPlayed state into a
 * RecentlyPlayedStateData. It adds the private composable to the list only when that data reports
 * itself visible. The composable draws a themed header above a HomeSwimlane of RecentlyPlayedItem
 * cards. Taps come back to the caller as RecentlyPlayedGameClickEvent values carrying the game id
 * and its position in the row.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData

@Composable
private fun RecentlyPlayedSwimlane(
    items: ImmutableList<RecentlyPlayedOptionItem>,
    showAsSkeleton: Boolean,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier,
) {
    // The colours and dimensions here come from the recently-played theme section, but the header
    // text style is read from the shared section theme further down.
    val themeData: HomeRecentlyPlayedThemeData = LocalThemeData.current.homeRecentlyPlayed
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(themeData.colors.background)
            .padding(vertical = 4 * 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header uses the same widthFraction and horizontal padding as the cards, so its text
        // starts in line with the first card's content.
        Text(
            text = provideString(StringKey.Destination.Game.RecentlyPlayedHeader),
            modifier = Modifier
                .fillMaxWidth(themeData.dimensions.widthFraction)
                .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                .padding(bottom = 5.dp),
            color = themeData.colors.label,
            style = LocalThemeData.current.section.textStyles.title,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The end content padding, together with each card's start padding, leaves the same gutter
        // width at both ends of the scrolled row.
        HomeSwimlane(
            items = items,
            widthFraction = themeData.dimensions.widthFraction,
            isLastItemMaxWidth = themeData.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("RecentlyPlayedSwimlane"),
            contentPadding = PaddingValues(end = themeData.dimensions.horizontalPaddingDp.dp),
        ) { index, item, itemModifier ->
            RecentlyPlayedItem(
                item = item,
                onClick = { onGameClick(RecentlyPlayedGameClickEvent(item.gameId, index)) },
                modifier = itemModifier
                    .width(320.dp)
                    .padding(start = themeData.dimensions.horizontalPaddingDp.dp)
                    .padding(vertical = 5.dp),
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

fun LazyListScope.recentlyPlayedSwimlane(
    recentlyPlayed: HomeListState.Explore.RecentlyPlayed,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loading reports earlier success only for a positive count: count 3 gives true with three
    // skeleton cards, and count 0 gives false. Ready reports it only for a non-empty list. Idle
    // passes no items.
    val data = when (recentlyPlayed) {
        HomeListState.Explore.RecentlyPlayed.Idle -> RecentlyPlayedStateData(
            hasPreviousSuccess = false,
            showAsSkeleton = false,
        )
        is HomeListState.Explore.RecentlyPlayed.Loading ->
            RecentlyPlayedStateData(
                hasPreviousSuccess = recentlyPlayed.count > 0,
                showAsSkeleton = true,
                items = RecentlyPlayedSkeletonData.getItems(recentlyPlayed.count),
            )

        is HomeListState.Explore.RecentlyPlayed.Ready ->
            RecentlyPlayedStateData(
                hasPreviousSuccess = recentlyPlayed.items.isNotEmpty(),
                showAsSkeleton = false,
                items = recentlyPlayed.items,
            )
    }
    // When data is not visible, the section adds no lazy item at all, so the list holds no empty
    // placeholder for it.
    if (data.isVisible()) {
        item {
            RecentlyPlayedSwimlane(
                items = data.items,
                showAsSkeleton = data.showAsSkeleton,
                onGameClick = onGameClick,
                modifier = modifier,
            )
        }
    }
}

/**
 * Preview with five entries from RecentlyPlayedSkeletonData drawn as normal cards, since
 * showAsSkeleton is false.
 */
@Composable
fun PreviewRecentlyPlayedSwimlane(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        RecentlyPlayedSwimlane(
            items = RecentlyPlayedSkeletonData.getItems(5),
            showAsSkeleton = false,
            onGameClick = {},
            modifier = Modifier,
        )
    }
}

/**
 * Preview of a single-entry row, which shows how isLastItemMaxWidth from the theme is handled when
 * the only card is also the last one.
 */
@Composable
fun PreviewRecentlyPlayedSwimlaneSingleItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        RecentlyPlayedSwimlane(
            items = RecentlyPlayedSkeletonData.getItems(1),
            showAsSkeleton = false,
            onGameClick = {},
            modifier = Modifier,
        )
    }
}
