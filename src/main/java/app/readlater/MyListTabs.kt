/*
 * Shows a two-page tabbed screen with read-later content on page 0 and podcasts on page 1. A
 * single pager state drives the tab row's selection and indicator and the swipeable pager below
 * it. Tab taps animate the pager to the tapped page. Every distinct page change, including the
 * first page shown, is reported to MyListTracker.
 */
package app.readlater

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.R
import app.podcast.bookmarks.PodcastsPage
import app.recommendation.NavAttribute
import kotlinx.coroutines.launch
import readlater.ReadLaterScreen
import theme.defaultFontFamily

/**
 * initialPodcastTab only picks the page shown first. Both callbacks are handed straight to the
 * page content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyListTabs(
    initialPodcastTab: Boolean,
    onItemTap: (NavAttribute, Any?) -> Unit,
    onPodcastTap: (uuid: String?) -> Unit
) {
    // The order of this list is the page numbering. The initial page and the tracker mapping below
    // both assume read-later is 0 and podcasts is 1.
    val items = listOf(
        TabItem(R.string.read_later_title) {
            ReadLaterScreen(onItemTap = onItemTap)
        },
        TabItem(R.string.navigation_podcasts) {
            PodcastsPage(onClickPodcast = onPodcastTap)
        }
    )
    // pageCount is read through a function reference, so it returns the list size whenever it is
    // called. A true initialPodcastTab starts on page 1.
    val pagerState = rememberPagerState(pageCount = items::size, initialPage = if (initialPodcastTab) 1 else 0)
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // This is keyed on the pager state, so the collector restarts only if that state instance
    // changes. snapshotFlow emits the starting page first and then only values that differ from
    // the last one.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val source = if (page == 0) MyListScreenType.ARTICLE else MyListScreenType.PODCAST
            MyListTracker.trackMyListPageView(source, context)
        }
    }

    Column {
        TabRow(
            // Our selected tab is our current page
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = colorResource(R.color.tabBackground),
            // Custom indicator, using the provided tabIndicatorOffset modifier
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = colorResource(R.color.tabIndicator),
                )
            }
        ) {
            // Add tabs for all of our pages
            items.forEachIndexed { index, tabItem ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends, so it runs in the remembered scope.
                            // The page change it causes reaches the tracker through the flow
                            // above.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = stringResource(tabItem.title).uppercase(),
                            style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(defaultFontFamily()))
                        )
                    },
                    selectedContentColor = colorResource(R.color.tabIndicator),
                    unselectedContentColor = colorResource(R.color.plus_primary_text_02)
                )
            }
        }
        // Pages come from the same list as the tabs, so each page index matches its tab.
        HorizontalPager(
            state = pagerState,
        ) { page ->
            items[page].screen.invoke()
        }
    }
}
