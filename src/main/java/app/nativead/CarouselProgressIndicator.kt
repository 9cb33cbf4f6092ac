/*
 * Draws a segmented progress bar for a carousel pager, with one equal-width segment per page, each
 * an inactive track with an active bar laid over it. On each composition it reads the pager's
 * layout info to find the first visible page and how far that page has scrolled in. Segments
 * before that page are filled and later ones are left empty. Colours, heights and spacing come
 * from the model.
 */
package app.nativead

import ad.banner.viewmodel.buildColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PageInfo
import androidx.compose.foundation.pager.PagerLayoutInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import kotlin.math.floor

@Composable
fun CarouselProgressIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    model: NativeAdModel.Carousel.CarouselIndicator.Progress
) {
    // Ratio of the viewport width left after the first visible page's offset to the page size,
    // clamped to 0..1; e.g. viewport 1000, offset 200, page 1000 gives 0.8. With no visible page
    // it is 0.
    fun pageOffsetFraction(): Float {
        val layoutInfo: PagerLayoutInfo = pagerState.layoutInfo
        val visiblePage: PageInfo? = layoutInfo.visiblePagesInfo.firstOrNull()

        return visiblePage?.let { page ->
            val pageOffset = page.offset
            val viewPortSize = layoutInfo.viewportSize.width
            val currentPageSize = layoutInfo.pageSize
            (viewPortSize - pageOffset).toFloat() / currentPageSize.toFloat()
        }?.coerceIn(
            0f,
            1f
        ) ?: 0f
    }

    // Index of the first visible page, or 0 when no page is visible.
    fun currentPage(): Int {
        val layoutInfo: PagerLayoutInfo = pagerState.layoutInfo
        val visiblePage = layoutInfo.visiblePagesInfo.firstOrNull()
        return visiblePage?.index ?: 0
    }

    val currentPage: Int = currentPage()
    val pageOffsetFraction: Float = pageOffsetFraction()
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(pagerState.pageCount) { iteration ->
            val widthSize = when {
                iteration < currentPage -> {
                    1f
                }
                iteration == currentPage -> {
                    // floor turns the clamped fraction into 0 or 1, so the current segment stays
                    // empty until the fraction reaches 1 (0.8 gives 0, 1.0 gives 1) and is never
                    // partly filled.
                    floor(pageOffsetFraction)
                }
                else -> {
                    0f
                }
            }
            // weight(1f) gives every segment an equal share of the row width left after the
            // spacers; the active layer, declared second, draws over the inactive track.
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                //Inactive layer
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(buildColor(model.inactiveColor))
                        .align(Alignment.CenterStart)
                        .height(model.inactiveHeight.dp)
                )
                //Switchable active layer
                Box(
                    modifier = Modifier
                        .fillMaxWidth(widthSize)
                        .background(buildColor(model.activeColor))
                        .height(model.activeHeight.dp)
                )
            }
            // Spacers go only between segments, so n pages get n-1 gaps and a pageCount of 0 draws
            // nothing.
            if (iteration != pagerState.pageCount - 1) {
                Spacer(modifier = Modifier.width(model.spacing.dp))
            }
        }
    }
}
