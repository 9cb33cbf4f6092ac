/*
 * Lays out placeholder blocks for the home page: a hero, a carousel, a banner and a grid, stacked
 * vertically with 16dp gaps and centred horizontally. A device preview renders it inside
 * KijkDestinationPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkBannerSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkCarouselSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkGridListSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkHeroSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

/**
 * Used only as a preview, once for each device setup that DevicePreviews declares.
 */
@DevicePreviews
@Composable
private fun HomePageSkeletonPreview() {
    KijkDestinationPreview {
        KijkHomePageSkeleton()
    }
}

@Composable
fun KijkHomePageSkeleton(modifier: Modifier = Modifier) {
    // Read from the composition local so the placeholder grid uses the same column count the
    // surrounding screen provides.
    val columnCount = LocalKijkDestinationColumnCount.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        KijkHeroSkeleton()

        // The carousel placeholder always shows ten items, whatever the real content will hold.
        KijkCarouselSkeleton(itemCount = 10)

        KijkBannerSkeleton()

        KijkGridListSkeleton(columnCount = columnCount)
    }
}
