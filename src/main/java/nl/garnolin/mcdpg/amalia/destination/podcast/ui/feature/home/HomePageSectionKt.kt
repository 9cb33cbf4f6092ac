/*
 * Turns one home page section model into list content by choosing the matching section renderer
 * and handing it the shared layout values. Each section type has its own renderer, and those
 * renderers add items to the enclosing LazyListScope. Most renderers get item spacing and
 * horizontal padding from PodcastHomeDefaults, plus the skeleton flag and the action callback. The
 * hero block gets only the section and the callback. The caller passes the section index, column
 * count and feature flags, and each value is forwarded only to the renderers that take it. A
 * preview at the end shows one mock episode list section inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumGrid
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle.AudioBundleSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark.PodcastBookmarksSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening.PodcastContinueListeningCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode.PodcastEpisodeList
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites.PodcastSeriesFavouritesCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.PodcastHeroBlock
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight.PodcastHighlightCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

internal fun LazyListScope.HomePageSection(
    section: AmaliaPodcastDestinationHomePageSection,
    favouritesParameters: FavouritesParameters,
    columnCount: Int,
    sectionIndex: Int,
    isBookmarkingEnabled: Boolean,
    isFavouritesEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // columnCount is used only by the album grid, and isBookmarkingEnabled only by the episode
    // list, continue-listening and bookmarks renderers. The favourites carousel gets no section
    // index and no callback; it uses favouritesParameters and isFavouritesEnabled instead. The
    // album carousel receives the callback under the name onEvent. Any section type not matched
    // here falls to else and adds no items, so a new section type stays invisible until a branch
    // is added.
    when (section) {
        is AmaliaPodcastDestinationHomePageSection.EpisodeList -> PodcastEpisodeList(
            section = section,
            sectionIndex = sectionIndex,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            isBookmarkingEnabled = isBookmarkingEnabled,
            showAsSkeleton = showAsSkeleton,
            onAction = onAction,
        )

        is AmaliaPodcastDestinationHomePageSection.HighlightList -> PodcastHighlightCarousel(
            section = section,
            sectionIndex = sectionIndex,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            showAsSkeleton = showAsSkeleton,
            onAction = onAction,
        )

        is AmaliaPodcastDestinationHomePageSection.AlbumList -> PodcastAlbumCarousel(
            section = section,
            sectionIndex = sectionIndex,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            showAsSkeleton = showAsSkeleton,
            onEvent = onAction,
        )

        is AmaliaPodcastDestinationHomePageSection.AlbumGrid -> PodcastAlbumGrid(
            section = section,
            sectionIndex = sectionIndex,
            columnCount = columnCount,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            showAsSkeleton = showAsSkeleton,
            onAction = onAction,
        )

        is AmaliaPodcastDestinationHomePageSection.ContinueListening -> PodcastContinueListeningCarousel(
            section = section,
            sectionIndex = sectionIndex,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            isBookmarkingEnabled = isBookmarkingEnabled,
            showAsSkeleton = showAsSkeleton,
            onAction = onAction,
        )

        is AmaliaPodcastDestinationHomePageSection.Bookmarks -> PodcastBookmarksSection(
            section = section,
            sectionIndex = sectionIndex,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            isBookmarkingEnabled = isBookmarkingEnabled,
            showAsSkeleton = showAsSkeleton,
            onAction = onAction,
        )

        is AmaliaPodcastDestinationHomePageSection.Favourites -> PodcastSeriesFavouritesCarousel(
            section = section,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            favouritesParameters = favouritesParameters,
            isFavouritesEnabled = isFavouritesEnabled,
            showAsSkeleton = showAsSkeleton,
        )

        is AmaliaPodcastDestinationHomePageSection.HeroBlock -> PodcastHeroBlock(
            section = section,
            onAction = onAction,
        )

        is AmaliaPodcastDestinationHomePageSection.AudioBundle -> AudioBundleSection(
            section = section,
            sectionIndex = sectionIndex,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            showAsSkeleton = showAsSkeleton,
            onAction = onAction,
        )

        else -> Unit
    }
}

/**
 * Previews one mock episode list section with bookmarking on. Only the album grid reads
 * columnCount, so the value 3 has no effect on this render.
 */
@Composable
fun PreviewHomePageSection() {
    PodcastDestinationPreviewRoot {
        // HomePageSection can only add items through a LazyListScope, so the preview needs a lazy
        // list to call it from.
        LazyColumn {
            // showAsSkeleton keeps its default of false, so the mock episodes render as real
            // content rather than placeholders.
            HomePageSection(
                section = PodcastHomeMockData.episodeList,
                favouritesParameters = FavouritesParameters.EMPTY,
                columnCount = 3,
                sectionIndex = 1,
                isBookmarkingEnabled = true,
                isFavouritesEnabled = true,
                onAction = {},
            )
        }
    }
}
