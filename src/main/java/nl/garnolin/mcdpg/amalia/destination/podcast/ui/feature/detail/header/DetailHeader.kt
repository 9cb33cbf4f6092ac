/*
 * Builds the hero header of the podcast detail page: a full-width box with the theme background
 * and a skeleton modifier, wrapping DetailHeaderInfo. The favourites flag is derived from the
 * feature set in LocalPodcastDestinationFeatures and handed down with the hero data and all click
 * callbacks, which pass through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDestinationDetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun DetailHeader(
    detailHighlight: AmaliaPodcastDestinationDetailPageSection.Hero,
    favouritesParameters: FavouritesParameters,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    onTrailerClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val sharedColors = LocalPodcastDestinationTheme.current.colors
    val sharedFeatures = LocalPodcastDestinationFeatures.current
    // Favourites is enabled only if the provided feature set contains Favourites. Otherwise
    // DetailHeaderInfo gets false, even when favouritesParameters holds data.
    val sharedIsFavouritesFeatureEnabled =
        sharedFeatures.contains(MCDPGDestinationPodcastUiFeature.Favourites)
    // The caller's modifier comes first and fillMaxWidth, background and skeleton are chained
    // after it. DetailHeaderInfo is composed whether or not showAsSkeleton is true.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(sharedColors.background)
            .skeleton(RectangleShape, showAsSkeleton),
        contentAlignment = Alignment.TopStart
    ) {
        // This takes a fresh Modifier, so the caller's modifier affects only the outer Box and is
        // not applied twice.
        DetailHeaderInfo(
            hero = detailHighlight,
            onExpandDescriptionClick = onExpandDescriptionClick,
            onListenClick = onListenClick,
            onTrailerClick = onTrailerClick,
            favouritesParameters = favouritesParameters,
            isFavouritesEnabled = sharedIsFavouritesFeatureEnabled,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

/**
 * The skeleton flag is taken as a parameter, and the header is filled with the mock hero data,
 * empty favourites parameters and no-op callbacks.
 */
@Preview
@Composable
fun PreviewDetailHeader(showAsSkeleton: Boolean) {
    PodcastDestinationPreviewRoot {
        DetailHeader(
            detailHighlight = PodcastDestinationDetailMockData.detailHighlight,
            favouritesParameters = FavouritesParameters.EMPTY,
            onExpandDescriptionClick = {},
            onListenClick = {},
            onTrailerClick = {},
            showAsSkeleton = showAsSkeleton
        )
    }
}
