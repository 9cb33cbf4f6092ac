/*
 * Draws a centered row of circular dots that marks the current page, with one dot per page, and
 * draws nothing when there is one page or fewer. Each dot animates its color and size based on its
 * distance from the current page, using colors from the podcast destination theme. A preview shows
 * page 0 of 3.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Largest dot size, equal to the row's 8dp height so the current dot fits without clipping.
 */
private const val CurrentDotSizeDp = 8

@Composable
private fun Dot(index: Int, currentPage: Int) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val dotColor by animateColorAsState(
        if (currentPage == index) colors.pageIndicatorActive else colors.pageIndicatorInactive,
        label = "Page indicator dot color"
    )
    // Dots shrink the further they are from the current page
    val dotSize by animateDpAsState(
        when (abs(currentPage - index)) {
            // abs makes the distance the same on both sides: with currentPage = 2, dots 1 and 3
            // get 6dp, dot 0 gets 4dp.
            0 -> CurrentDotSizeDp.dp
            1 -> 6.dp
            else -> 4.dp
        },
        label = "Page indicator dot size"
    )
    Box(
        modifier = Modifier
            .background(dotColor, CircleShape)
            .size(dotSize)
    )
}

@Composable
internal fun PodcastHeroBlockPageIndicator(currentPage: Int, pageCount: Int) {
    // With zero or one page no Row is emitted, so the indicator takes up no height.
    if (pageCount > 1) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(pageCount) { index -> Dot(index, currentPage) }
        }
    }
}

@Composable
internal fun PreviewPodcastHeroBlockPageIndicator() {
    PodcastDestinationPreviewRoot {
        PodcastHeroBlockPageIndicator(0, 3)
    }
}
