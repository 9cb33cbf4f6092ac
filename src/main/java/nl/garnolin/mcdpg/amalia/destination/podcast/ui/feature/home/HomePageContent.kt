/*
 * Renders the podcast home screen: a top app bar, then a pull-to-refresh list that shows either a
 * skeleton or one entry per section, followed by a spacer. Scroll requests arrive through a flow;
 * each is turned into a list index by getScrollToIndex and applied to a shared LazyListState. When
 * a request's target section is not present yet, the anchor is parked in pendingScrollToAnchor and
 * retried each time the sections list changes. User input leaves the screen only as
 * PodcastHomeAction values passed to onAction.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton.HomePageSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Stateless apart from scroll state: back presses, refreshes and section actions are forwarded to
 * onAction. isRefreshing only drives the refresh indicator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomePageContent(
    toolbarText: String,
    sections: List<AmaliaPodcastDestinationHomePageSection>,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    showBackButton: Boolean,
    columnCount: Int,
    isRefreshing: Boolean,
    scrollToAnchor: Flow<HomeAnchorScrollRequest>,
    onAction: (PodcastHomeAction) -> Unit,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val features = LocalPodcastDestinationFeatures.current
    val typography = LocalPodcastDestinationTheme.current.typography
    val isFavouritesEnabled = features.contains(MCDPGDestinationPodcastUiFeature.Favourites)

    val lazyListState: LazyListState = rememberLazyListState()

    // Holds at most one unresolved anchor; a newer unresolved request overwrites an older one.
    var pendingScrollToAnchor by remember { mutableStateOf<HomeAnchorScrollRequest.Anchor?>(null) }
    // The collector below starts once, keyed on Unit, so its lambda would otherwise keep reading
    // the sections from the first composition; this state object always yields the latest list.
    val currentSections by rememberUpdatedState(sections)

    // Reading this index during composition makes the screen recompose on each change, and the
    // effect below logs every new value.
    val firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
    LaunchedEffect(firstVisibleItemIndex) {
        log("firstVisibleItemIndex: $firstVisibleItemIndex")
    }

    // Keyed on Unit, so one collector runs for as long as this composable stays in composition,
    // and a new scrollToAnchor flow passed later is not collected.
    LaunchedEffect(Unit) {
        scrollToAnchor.collect {
            if (it == null) return@collect
            // Marking the request consumed means the same request object is ignored if it is
            // delivered again.
            if (it.isConsumed) return@collect
            it.isConsumed = true
            val index = it.anchor
            val scrollToIndex = getScrollToIndex(currentSections, index)
            // Only FavoriteSeries can yield -1, for example while the skeleton is shown and
            // sections is empty, so the scroll is deferred.
            if (scrollToIndex == -1) {
                pendingScrollToAnchor = index
                return@collect
            }
            lazyListState.scrollToItem(scrollToIndex)
        }
    }

    // Restarts whenever a new sections list arrives. If a Favourites section has appeared, the
    // parked anchor is cleared and the scroll runs. Otherwise the anchor stays parked for the next
    // change.
    LaunchedEffect(sections) {
        val index = pendingScrollToAnchor ?: return@LaunchedEffect
        val scrollToIndex = getScrollToIndex(sections, index)
        if (scrollToIndex != -1) {
            pendingScrollToAnchor = null
            lazyListState.scrollToItem(scrollToIndex)
        }
    }

    val topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = colors.toolbarBackground,
        navigationIconContentColor = colors.toolbarForeground,
        actionIconContentColor = colors.toolbarForeground,
    )

    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = {
                Text(
                    text = toolbarText,
                    color = colors.toolbarForeground,
                    fontSize = 22.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = typography.titleFontFamily,
                )
            },
            navigationIcon = {
                if (showBackButton) {
                    IconButton(onClick = { onAction(PodcastHomeAction.BackPressed) }) {
                        Icon(Icons.AutoMirrored.Default.ArrowBack, provideString(StringKey.Common.ContentDescription.Back))
                    }
                }
            },
            colors = topAppBarColors,
        )
        // weight(1f) gives the refreshable list all height left below the app bar inside the
        // Column.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onAction(PodcastHomeAction.Refresh) },
            modifier = Modifier.fillMaxWidth().weight(1f),
        ) {
            LazyColumn(
                modifier = Modifier
                    .background(colors.background)
                    .fillMaxSize(),
                state = lazyListState,
            ) {
                // An empty list is treated as still loading, so placeholders are shown instead of
                // sections.
                if (sections.isEmpty()) {
                    HomePageSkeleton(columnCount)
                } else {
                    sections.forEachIndexed { index, section ->
                        HomePageSection(
                            section = section,
                            favouritesParameters = favouritesParameters,
                            columnCount = columnCount,
                            sectionIndex = index,
                            isBookmarkingEnabled = isBookmarkingEnabled,
                            isFavouritesEnabled = isFavouritesEnabled,
                            onAction = { action -> onAction(action) },
                        )
                    }
                }
                // Added after both the skeleton and the sections. It is half the list's visible
                // height, which leaves room to scroll the last items further up.
                item {
                    Spacer(
                        modifier = Modifier
                            .fillParentMaxHeight(0.5f)
                            .fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Maps an anchor to a position in sections. Top is always 0, even when the list is empty.
 * FavoriteSeries gives the index of the first Favourites section, e.g. 1 for a list of [other,
 * Favourites], or -1 when there is none.
 */
private fun getScrollToIndex(
    sections: List<AmaliaPodcastDestinationHomePageSection>,
    index: HomeAnchorScrollRequest.Anchor,
) = when (index) {
    HomeAnchorScrollRequest.Anchor.Top -> {
        0
    }

    HomeAnchorScrollRequest.Anchor.FavoriteSeries -> {
        sections.indexOfFirst { it is AmaliaPodcastDestinationHomePageSection.Favourites }
    }
}

@DevicePreviews
@Composable
internal fun PreviewHomePageContent() {
    PodcastDestinationPreviewRoot {
    }
}
