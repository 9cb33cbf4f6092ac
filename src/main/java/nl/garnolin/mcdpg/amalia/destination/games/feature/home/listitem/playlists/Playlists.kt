/*
 * Adds a playlists section to a lazy list: a title, a sticky carousel for picking a playlist, and
 * a pager that shows the picked playlist's games. The carousel and the pager receive the same
 * PagerState, and the pager's own swiping is off, so its page changes come only through that
 * shared state. A click on a game row becomes a PlaylistsGameClickEvent holding the game id, the
 * row index and the playlist slug. The two preview functions send mock data or an empty list
 * through the same path.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel.SelectListCarousel
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData

/**
 * Lays out one playlist as a plain Column, not a lazy list, so every row is composed at once
 * inside its pager page. While showAsSkeleton is true, clicks are ignored.
 */
@Composable
private fun PlaylistItems(items: ImmutableList<GameListItem>, onGameClick: (index: Int, gameId: String) -> Unit, horizontalPadding: Dp, showAsSkeleton: Boolean) {
    Column {
        items.forEachIndexed { index, item ->
            CommonGameListItem(
                item = item,
                themeData = LocalThemeData.current.gameItem,
                onItemClick = { if (!showAsSkeleton) onGameClick(index, item.gameId) },
                horizontalPadding = horizontalPadding,
                modifier = Modifier.testTag("PlaylistGameListItem"),
                showAsSkeleton = showAsSkeleton,
            )

            // Puts a divider only between rows. The check compares by equality with the last
            // element, so an earlier item equal to the last one also gets no divider. An empty
            // list never reaches last(), because the loop body does not run.
            if (items.last() != item) {
                ListItemDivider()
            }
        }
    }
}

@Composable
public fun PreviewPlaylists(
    isDarkTheme: Boolean
) {
    val playlists = GamesDestinationMockData.playlists
    PreviewRoot(isDarkTheme) {
        // The page count is read from the playlists, so the pager has one page per mock playlist.
        val playlistPagerState = rememberPagerState(
            initialPage = 0,
            pageCount = {
                playlists.size
            }
        )
        LazyColumn {
            playlistsItems(
                playlistPagerState = playlistPagerState,
                playlists = playlists,
                showAsSkeleton = false,
                onGameClick = {},
                themeData = HomePlaylistsThemeData(HomePlaylistsThemeData.Dimensions(0.8F, 20))
            )
        }
    }
}

@Composable
public fun PreviewPlaylistsSkeleton(
    isDarkTheme: Boolean
) {
    // With an empty list the page count is zero, so the pager composes no page and never indexes
    // playlists. Only the title and the carousel render in skeleton mode.
    val playlists = persistentListOf<GameList>()
    PreviewRoot(isDarkTheme) {
        val playlistPagerState = rememberPagerState(
            initialPage = 0,
            pageCount = {
                playlists.size
            }
        )
        LazyColumn {
            playlistsItems(
                playlistPagerState = playlistPagerState,
                playlists = playlists,
                showAsSkeleton = true,
                onGameClick = {},
                themeData = HomePlaylistsThemeData(HomePlaylistsThemeData.Dimensions(0.8F, 20))
            )
        }
    }
}

/**
 * Adds three entries to the enclosing LazyColumn. The PagerState's page count must not exceed
 * playlists.size, because each page looks up playlists[page] directly.
 */
internal fun LazyListScope.playlistsItems(
    playlistPagerState: PagerState,
    playlists: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (event: PlaylistsGameClickEvent) -> Unit,
    themeData: HomePlaylistsThemeData
) {
    // One width fraction is applied to all three entries so they line up. For example, the
    // previews' 0.8 gives each entry 80% of the list width.
    val widthFraction = themeData.dimensions.widthFraction

    item {
        Text(
            provideString(StringKey.Destination.Game.PlaylistsHeader),

            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                .padding(top = 20.dp, bottom = 5.dp),

            style = LocalThemeData.current.section.textStyles.title
        )
    }
    // A sticky header keeps the carousel pinned while the games scroll under it. The background
    // fill stops rows from showing through behind it.
    stickyHeader {
        SelectListCarousel(
            playlistPagerState = playlistPagerState,
            playlists = playlists,
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .background(
                    LocalThemeData.current.material.colors.background
                )
                .padding(vertical = 20.dp),
            showAsSkeleton = showAsSkeleton
        )
    }
    item {
        // Swiping is disabled here, so only changes to playlistPagerState, such as from the
        // carousel, move between playlists.
        HorizontalPager(
            state = playlistPagerState,
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false,
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .wrapContentHeight()
        ) { page ->
            val list = playlists[page]
            // The index is the row's position within this playlist, and the slug comes from the
            // list shown on this page.
            PlaylistItems(
                items = list.items,
                onGameClick = { index, gameId ->
                    onGameClick(PlaylistsGameClickEvent(gameId, index, list.trackingVariables.slug))
                },
                horizontalPadding = themeData.dimensions.horizontalPaddingDp.dp,
                showAsSkeleton = showAsSkeleton
            )
        }
    }
}
