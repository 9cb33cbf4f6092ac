/*
 * Draws a horizontal pager of article teasers followed by a row of page-indicator dots, both
 * driven by the same caller-owned PagerState. The variant sets the pager's height, padding,
 * spacing, page width fraction and corner clipping, and PageSizing turns the width fraction and
 * start padding into each page's pixel width. The dots scale with the system font scale, and the
 * dot for the current page is wider and brand-coloured, with its width and colour animated on page
 * changes.
 */
package section.teasers.carousel

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.teaser.SectionConfig
import com.zenvafen.core.model.data.ArticleItem
import generic.GenericTeaser
import generic.TeaserLayoutFormat
import theme.getBrandColor

@Composable
internal fun drawCarousel(
    pagerState: PagerState,
    carouselItems: List<ArticleItem>,
    onItemTap: (ArticleItem?) -> Unit,
    sectionConfig: SectionConfig,
    variant: CarouselConfig.Variant,
) {
    // Pager height: screen width minus both side margins, scaled by the variant's width fraction and divisor.
    val selectorWidth = Dp(
        with(LocalConfiguration.current) { screenWidthDp.dp - dimensionResource(R.dimen.margin_extra_large) * 2 }.value * variant.widthFraction / variant.pageDivisor
    )
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    val contentPadding = variant.contentPadding
    // Only the start side is converted, read for the current layout direction, so in right-to-left
    // layouts the right padding is used.
    val contentPaddingPx = with(density) { contentPadding.calculateStartPadding(layoutDirection).toPx() }
    // With widthFraction 0.8, 900 px available, 16 px page spacing and 40 px padding, PageSizing
    // gives (900 + 16 + 40) × 0.8 = 764.8, rounded to 765 px.
    val pageSize = PageSizing(variant.widthFraction, contentPaddingPx)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = androidx.compose.ui.Modifier,
            contentAlignment = androidx.compose.ui.Alignment.Center,
        ) {
            // The page count comes from pagerState, not from carouselItems, and every page and key
            // indexes straight into the list, so the count must not exceed carouselItems.size;
            // keys from uniqueId let pages keep their state when items shift.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxHeight().height(selectorWidth),
                contentPadding = variant.contentPadding,
                pageSize = pageSize,
                pageSpacing = variant.spacing,
                key = { index -> carouselItems[index].uniqueId.toString() },
            ) { index ->
                val item = carouselItems[index]
                // Full pages stay unclipped while Inset and Compact get 8 dp rounded corners; the
                // when has no else, so a new variant needs a branch here.
                val shapeModifier = when (variant) {
                    CarouselConfig.Variant.Full -> androidx.compose.ui.Modifier
                    CarouselConfig.Variant.Inset,
                    CarouselConfig.Variant.Compact,
                    -> {
                        androidx.compose.ui.Modifier.clip(RoundedCornerShape(8.dp))
                    }
                }
                // A copy of the section config is passed with its layout format set to CAROUSEL,
                // leaving the caller's instance unchanged.
                GenericTeaser(
                    item = item,
                    onClick = onItemTap,
                    modifier = shapeModifier,
                    sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.CAROUSEL),
                )
            }
        }
        drawPagerIndicator(pagerState)
    }
}

@Composable
private fun drawPagerIndicator(pagerState: PagerState) {
    val configuration = androidx.compose.ui.platform.LocalConfiguration.current
    val scale = configuration.fontScale
    // Thresholds are checked from the largest down: scale 1.6 picks 12 dp dots, a 36 dp selected
    // width and 12 dp gaps, while exactly 1.25 falls to the default 8/24/8.
    val (dotSize, selectedDotSize, spacing) = when {
        scale > 1.75f -> Triple(16.dp, 48.dp, 12.dp)
        scale > 1.5f -> Triple(12.dp, 36.dp, 12.dp)
        scale > 1.25f -> Triple(10.dp, 30.dp, 10.dp)
        else -> Triple(8.dp, 24.dp, 8.dp)
    }
    Row(
        modifier = androidx.compose.ui.Modifier
            .wrapContentWidth()
            .fillMaxHeight()
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(
            space = spacing,
            alignment = Alignment.Start,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first colour is the brand colour for the selected dot, and the second is a fixed
        // grey for the others.
        val colorsPair = getBrandColor(androidx.compose.material.MaterialTheme.colors).let { it to Color(0xFF929292) }
        repeat(pagerState.pageCount) { iteration ->
            val isSelected = iteration == pagerState.currentPage
            // When currentPage changes, the width and colour animate to their new targets instead
            // of jumping.
            val width by animateDpAsState(targetValue = if (isSelected) selectedDotSize else dotSize)
            // RoundedCornerShape(50) means 50 percent corners, so the wider selected dot becomes a
            // pill while the rest stay circles.
            val shape: RoundedCornerShape = if (isSelected) RoundedCornerShape(50) else CircleShape
            val color by animateColorAsState(targetValue = if (isSelected) colorsPair.first else colorsPair.second)
            // Height is dotSize for all dots; only the width differs, 24 dp against 8 dp at the
            // default scale.
            Box(
                modifier = androidx.compose.ui.Modifier
                    .clip(shape)
                    .background(color)
                    .size(
                        width = width,
                        height = dotSize,
                    ),
            )
        }
    }
}
