/*
 * Shows the articles in a pager drawn by drawCarousel and watches the pager's current page through
 * a snapshot flow to report moves. Taps become a NavAttribute with the article's id, tracking
 * events and external url.
 */
package section.teasers.carousel

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import com.zenvafen.core.model.data.ArticleItem

/**
 * The article carousel in the [layout] the A/B test picked: a tap hands the article to
 * [mClickHandler], each page change (old page, new page) goes to [carouselIndexListener].
 */
@Composable
fun CarouselContent(
    contentData: List<ArticleItem>,
    mClickHandler: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig,
    carouselIndexListener: (Int, Int) -> Unit,
    layout: CarouselConfig.Variant,
) {
    val pagerState = rememberPagerState(pageCount = { contentData.size })
    // Keyed on pagerState, so the collector lives as long as this pager state does.
    LaunchedEffect(pagerState) {
        // The start page is read before collecting, so the flow's first value matches it and
        // reports nothing; swiping from page 0 to 1 calls carouselIndexListener(0, 1).
        var page = pagerState.currentPage
        snapshotFlow { pagerState.currentPage }.collect { newPage ->
            if (newPage != page) carouselIndexListener(page, newPage)
            page = newPage
        }
    }
    // A null item from the carousel is dropped, so it never reaches mClickHandler.
    drawCarousel(
        pagerState = pagerState,
        carouselItems = contentData,
        onItemTap = { item -> item?.let { mClickHandler(NavAttribute(it.id, it.trackingEvents, it.externalUrl)) } },
        sectionConfig = sectionConfig,
        variant = layout,
    )
}
