/*
 * Renders the home screen's explore tab as a single scrolling LazyColumn built from a map of
 * explore list states. Each state is sent to its own section builder, and every game tap is
 * wrapped into a GameClickEvent tagged with the matching tracking list type. The playlists state
 * is resolved before the list is built, so the pager state and the skeleton-or-ready items exist
 * in composable scope. A scrollToTop flow shares the LazyListState with the list and jumps it back
 * to the first item. A navigation-bar spacer always closes the list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.reflect.KClass
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles.gameBundlesItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured.featuredColumnSwimlanes
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news.newsColumn
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.PlaylistsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.playlistsItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed.recentlyPlayedSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewWithScreenConfig
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/**
 * The effect below is keyed on Unit so its collector starts once and is not restarted on
 * recomposition, and this suppression covers that key.
 */
@SuppressLint("OpaqueUnitKey")
@Composable
internal fun ExplorePageContent(
    lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    scrollToTop: Flow<Unit>,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (gameClickEvent: GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
) {
    val material = LocalThemeData.current.material

    // The map is keyed by class, so the lookup uses the Playlists class; the safe cast yields null
    // when the entry is absent or has another type.
    val playlistsHomeList = lists[HomeListState.Explore.Playlists::class] as? HomeListState.Explore.Playlists
    // While loading, skeleton playlists stand in so the pager already has pages to show; a missing
    // entry falls to the empty list, which gives the pager zero pages.
    val playlistsGameLists = when (playlistsHomeList) {
        is HomeListState.Explore.Playlists.Loading -> PlaylistsSkeletonData.getPlaylists()
        is HomeListState.Explore.Playlists.Ready -> (playlistsHomeList).items
        else -> persistentListOf()
    }
    val listState = rememberLazyListState()

    // The page count is read lazily from the current list, so three ready playlists give three
    // pages. Remembering it here keeps the current page outside the lifetime of any single lazy
    // item.
    val playlistsPage = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { playlistsGameLists.size }

    // Each emission jumps straight to index 0 without animation, and collection lasts as long as
    // this composable stays in the composition.
    LaunchedEffect(Unit) {
        scrollToTop.collect {
            // Scrolling goes through the same listState that is passed to the LazyColumn, which is
            // why it must be hoisted above it.
            listState.scrollToItem(0)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Theme data is read here because the LazyColumn content lambda is a LazyListScope
        // builder, not a composable, so composition locals cannot be read inside it.
        val homePlaylistsData = LocalThemeData.current.homePlaylists
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .background(material.colors.background),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Sections appear in the map's iteration order, and each value adds its items through
            // the branch for its type.
            lists.values.forEach { item ->
                when (item) {
                    is HomeListState.Explore.Featured -> {
                        // Featured taps carry their list slug into the tracking type so each
                        // swimlane can be told apart.
                        featuredColumnSwimlanes(featured = item) { event ->
                            onGameClick(
                                GameClickEvent(
                                    gameId = event.gameId,
                                    indexInList = event.indexInList,
                                    listType = TrackingListType.Featured(slug = event.featuredListSlug),
                                ),
                            )
                        }
                    }
                    is HomeListState.Explore.Bundles -> {
                        // The decorator is a no-op, so bundle items are added without extra
                        // wrapping.
                        gameBundlesItems(
                            bundles = item,
                            onMoreItemsClick = onBundleClick,
                            onGameClick = { data ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = data.gameId,
                                        indexInList = data.indexInList,
                                        listType = TrackingListType.Bundle(slug = data.bundleListSlug),
                                    ),
                                )
                            },
                            decorator = { _, _ -> },
                        )
                    }
                    is HomeListState.Explore.Playlists -> {
                        // This branch uses the pager state and items computed above rather than
                        // item, and the skeleton flag follows the same Loading check that chose
                        // the skeleton data.
                        playlistsItems(
                            playlistPagerState = playlistsPage,
                            playlists = playlistsGameLists,
                            showAsSkeleton = playlistsHomeList is HomeListState.Explore.Playlists.Loading,
                            onGameClick = { data ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = data.gameId,
                                        indexInList = data.indexInList,
                                        listType = TrackingListType.Playlist(slug = data.playlistSlug),
                                    ),
                                )
                            },
                            themeData = homePlaylistsData,
                        )
                    }
                    is HomeListState.Explore.News -> {
                        // News taps are forwarded unchanged, since they already arrive as
                        // NewsItemClickEvent.
                        newsColumn(
                            newsItems = item,
                            onNewsItemClick = { newsItem ->
                                onNewsItemClick(newsItem)
                            },
                        )
                    }
                    is HomeListState.Explore.RecentlyPlayed -> {
                        // Recently played taps use a tracking type without a slug, unlike the
                        // other game sections.
                        recentlyPlayedSwimlane(
                            recentlyPlayed = item,
                            onGameClick = { event ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = event.gameId,
                                        indexInList = event.indexInList,
                                        listType = TrackingListType.RecentlyPlayed,
                                    ),
                                )
                            },
                        )
                    }
                }
            }
            // This trailing item is added after all sections, so the end of the list can scroll
            // clear of the system navigation bar.
            item {
                // The spacer's height equals the bottom navigation-bar inset and is zero when
                // there is none.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }
    }
}

/**
 * The preview runs for every theme the annotation enables, but it only renders the theme root
 * around empty content.
 */
@PreviewWithScreenConfig(showAllThemes = true)
@Composable
internal fun PreviewHomePageContent(config: ScreenConfigPreviewProvider.Config) {
    PreviewRoot(isDarkTheme = config.isDarkTheme) {}
}
