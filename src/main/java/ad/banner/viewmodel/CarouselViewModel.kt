package ad.banner.viewmodel

import app.nativead.CarouselProgressIndicator
import ad.banner.listener.CarouselEventListener
import ad.banner.tracking.TrackingState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * A composable data model representing a carousel layout for a native ad, which extends the [NativeAdComposable].
 * This class is responsible for rendering a horizontal carousel layout using [HorizontalPager], allowing
 * for the display of multiple pages with customizable padding and spacing. It also handles indicators,
 * visibility tracking, and click events for each page.
 *
 * Active Page Detection:
 * A page is considered active when:
 * 1. It is fully visible in the viewport
 * 2. Has not been previously viewed
 *
 * A page is considered fully visible when:
 * - The page's offset is >= 0 (starts at or after the viewport start)
 * - The page's end position (offset + size) is <= viewport end
 *
 * Border:
 * - The pager gets a border of `carousel.borderWidth` in `carousel.borderColor`.
 * - The pager is clipped to rounded corners of `carousel.cornerRadius`.
 *
 * Padding:
 * - The padding is set using the `carousel.getCarouselPadding()` property for  sides.
 * - The padding is applied to the pager composable
 *
 * Page Size:
 * - Every page has the fixed width `carousel.pageWidth`.
 *
 * Page Spacing:
 * - The page spacing is set using the `carousel.pageSpacing` property.
 * - The page spacing is applied to the pager composable.
 *
 * Side Padding:
 * - The side padding is set using the `carousel.sidePadding` property.
 * - The side padding is applied to the pager composable content padding.
 *
 * Indicators:
 * - Indicators can be placed either at the top or bottom of the carousel, depending on the `position` property.
 * - The currently supported type is a progress indicator.
 * - The indicator is displayed using the `CarouselProgressIndicator` composable.
 *
 * @property nativeAdModel The carousel model that contains the layout data, including items, padding, and indicators.
 * @property content A function that returns, for a page index, the composable shown on that page.
 * @property count The total number of pages in the carousel.
 * @property clickHandler A lambda function that handles clicks on items within the carousel.
 * @property carouselEventListener Listener that is notified when a page has been viewed.
 * @property trackingState State that keeps track of which pages have already been viewed.
 * @property testTag Test tag for UI testing of the carousel component.
 * @property testTagPage Test tag prefix for UI testing of individual pages within the carousel.
 */
internal data class CarouselViewModel (
    private val nativeAdModel: NativeAdModel.Carousel,
    private val count: Int,
    val clickHandler: (Int) -> Unit,
    val carouselEventListener: CarouselEventListener,
    val trackingState: TrackingState,
    private val testTag: String,
    val testTagPage: String,
    val content: (Int) -> Pair<NativeAdComposable, *>,
) : NativeAdComposable() {

    /**
     * Adds the indicator composable to the carousel based on the position specified in the carousel indicator.
     *
     * @param carousel The carousel model that includes the indicator information.
     * @param pagerState The current state of the carousel pager, used to passing state vals to indicator.
     * @param position The position ("top"/"bottom") where the indicator should be placed.
     */
    @Composable
    private fun AddIndicator(
        carousel: NativeAdModel.Carousel,
        pagerState: PagerState,
        position: String
    ) {
        // No indicator is drawn when the model has none or its position differs from the requested
        // one.
        carousel.indicator?.takeIf { it.position == position }?.let { indicator ->
            when (indicator) {
                is NativeAdModel.Carousel.CarouselIndicator.Progress -> {
                    CarouselProgressIndicator(
                        pagerState = pagerState,
                        modifier = Modifier.padding(
                            start = indicator.padding.left.dp,
                            top = indicator.padding.top.dp,
                            end = indicator.padding.right.dp,
                            bottom = indicator.padding.bottom.dp
                        ),
                        model = indicator
                    )
                }
            }
        }
    }

    /**
     * Renders the carousel composable with a horizontal pager, padding, a rounded border and optional indicators.
     *
     * @param modifier Not applied; the carousel builds its own container modifier.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The model values are treated as dp; sidePadding becomes the pager's horizontal content
        // padding, so the first and last pages can rest away from the edges.
        val sidePadding = nativeAdModel.sidePadding.dp
        val pageSpacing = nativeAdModel.pageSpacing.dp
        // Corner radius in pixels, shared by the border and the clip shape
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // The page count is read through a lambda, so the pager picks up a new count without a new
        // state.
        val pagerState = rememberPagerState(pageCount = { count })
        // Snapping may cross up to count - 1 pages, so one fling can reach the last page from the
        // first; with 3 pages the limit is 2. With a count of 0 the limit is held at 0.
        val flingBehavior = PagerDefaults.flingBehavior(
            state = pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost((count - 1).coerceAtLeast(0))
        )
        // Padding comes before the border, so the border and clip follow the padded bounds and the
        // gap stays outside the rounded frame.
        val pagerContainerModifier = Modifier
            .padding(
                start = nativeAdModel.padding.left.dp,
                top = nativeAdModel.padding.top.dp,
                end = nativeAdModel.padding.right.dp,
                bottom = nativeAdModel.padding.bottom.dp
            )
            .border(
                width = nativeAdModel.borderWidth.dp,
                color = buildColor(nativeAdModel.borderColor),
                shape = RoundedCornerShape(cornerRadius)
            )
            .clip(RoundedCornerShape(cornerRadius))
            .testTag(testTag)

        // Both indicator calls receive the same pagerState, and each draws only when the model's
        // indicator position matches, so at most one of the two shows.
        AddIndicator(nativeAdModel, pagerState, "top")
        // One extra page is composed past each edge of the viewport, so a neighbouring page is
        // laid out before it scrolls into view.
        HorizontalPager(
            state = pagerState,
            modifier = pagerContainerModifier,
            contentPadding = PaddingValues(horizontal = sidePadding),
            pageSize = PageSize.Fixed(nativeAdModel.pageWidth.dp),
            beyondViewportPageCount = 1,
            pageSpacing = pageSpacing,
            flingBehavior = flingBehavior,
            pageContent = { pageIndex ->
                val page = content(pageIndex).first
                page.ComposedView(
                    Modifier
                        .clickable { clickHandler(pageIndex) }
                        .onGloballyPositioned {
                            // Pages that were already reported are skipped, so each index reaches
                            // onPageViewed at most once for this trackingState; a missing entry
                            // counts as not viewed.
                            if (trackingState.getPageViewed()[pageIndex] != true) {
                                // onGloballyPositioned fires on every layout pass, including each
                                // scroll frame, so the page is only reported once it lies wholly
                                // inside the viewport, not when it first peeks in.
                                if (pagerState.isPageFullyVisible(pageIndex)) {
                                    // The flag is set before the listener call, so a layout pass
                                    // triggered by the listener cannot report the same page again.
                                    trackingState.getPageViewed()[pageIndex] = true
                                    carouselEventListener.onPageViewed(pageIndex)
                                }
                            }
                        }
                        .testTag("$testTagPage $pageIndex")
                )
            },
        )
        // The bottom indicator goes after the pager so it renders below the carousel.
        AddIndicator(nativeAdModel, pagerState, "bottom")
    }
}
