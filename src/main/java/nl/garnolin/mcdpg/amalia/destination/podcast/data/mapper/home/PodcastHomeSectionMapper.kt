/*
 * Turns home-page components from the common destination model into podcast home-page sections,
 * and hands each tile or item conversion to the injected PodcastTileMapper. toSection is the entry
 * point for generic sections. It looks only at the first child component and routes carousels,
 * grid lists and featured lists to private builders. Audio bundles, bookmarks, continue listening
 * and favourites have their own public methods, and for those the caller supplies the user's
 * bookmark, history, progress or favourite lists. Most builders return null instead of an empty or
 * unsupported section, so the caller can skip it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home

import nl.garnolin.mcdpg.amalia.destination.common.data.ext.contentAccessCategory
import nl.garnolin.mcdpg.amalia.destination.common.data.model.AudioBundleComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FeaturedListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.data.ContinueListeningItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationElveNia
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class PodcastHomeSectionMapper(private val podcastTileMapper: PodcastTileMapper) {

    /**
     * distinctBy keeps the first tile of each type in list order, so this returns the first tile's
     * type. For example, tiles typed [Album, Single] yield Album, and the caller then maps every
     * tile as an album. The result is null only when the list is empty.
     */
    private fun getDistinctType(tiles: List<TileComponent>): TileComponent.Type? {
        return tiles
            .distinctBy { it.type }
            .firstOrNull()
            ?.type
    }

    private fun toCarousel(
        title: String,
        component: CarouselComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): AmaliaPodcastDestinationHomePageSection? {
        // Children that are not TileComponent are dropped here without logging.
        val tiles = component.content.filterIsInstance<TileComponent>()
        // An empty carousel has no type and produces no section.
        val type = getDistinctType(tiles) ?: return null
        return when (type) {
            // Only episode tiles need the bookmark and history lists, which the tile mapper uses
            // to build each episode.
            TileComponent.Type.Single -> AmaliaPodcastDestinationHomePageSection.EpisodeList(
                title,
                tiles.map { tile -> podcastTileMapper.toMiscEpisode(tile, bookmarkItems, historyItems) }
            ).takeIf { it.items.isNotEmpty() }
            TileComponent.Type.Album -> AmaliaPodcastDestinationHomePageSection.AlbumList(
                title,
                tiles.map { tile -> podcastTileMapper.toAlbum(tile) }
            ).takeIf { it.items.isNotEmpty() }
            TileComponent.Type.Highlight -> AmaliaPodcastDestinationHomePageSection.HighlightList(
                title,
                tiles.map { tile -> podcastTileMapper.toHighlight(tile) }
            ).takeIf { it.items.isNotEmpty() }
            else -> {
                // Any tile type other than Single, Album or Highlight drops the whole carousel,
                // and only a log line records it.
                log("Unsupported tile type: $type found in carousel")
                null
            }
        }
    }

    /**
     * Grids accept only album tiles, and unlike the carousel builders the result is not filtered
     * for emptiness.
     */
    private fun toGrid(title: String, component: GridListComponent): AmaliaPodcastDestinationHomePageSection? {
        val tiles = component.content.filterIsInstance<TileComponent>()
        val type = getDistinctType(tiles) ?: return null
        return when (type) {
            TileComponent.Type.Album -> AmaliaPodcastDestinationHomePageSection.AlbumGrid(
                title,
                tiles.map { tile -> podcastTileMapper.toAlbum(tile) }
            )
            else -> {
                log("Unsupported tile type: $type found in grid list")
                null
            }
        }
    }

    // The whole hero block is dropped as soon as one tile has no asset id.
    private fun toHeroBlock(component: FeaturedListComponent): AmaliaPodcastDestinationHomePageSection.HeroBlock? {
        // Because map is inline, the `return null` inside the lambda returns from toHeroBlock
        // itself, not just from the lambda. Missing text and image fields become empty strings,
        // while callToActionText and trailerEpisodeId stay nullable.
        return AmaliaPodcastDestinationHomePageSection.HeroBlock(
            component.content.map { tile ->
                AmaliaPodcastDestinationHeroSeries(
                    id = tile.assetId?.toString() ?: return null,
                    name = tile.title.orEmpty(),
                    description = tile.description.orEmpty(),
                    podcastImageUrl = tile.image?.buildUrl().orEmpty(),
                    backgroundImageUrl = tile.backgroundImage?.buildUrl().orEmpty(),
                    callToActionText = tile.callToActionText,
                    trailerEpisodeId = tile.showTrailer?.contentId?.toString()
                )
            }
        )
    }

    fun toAudioBundle(
        component: AudioBundleComponent
    ): AmaliaPodcastDestinationHomePageSection.AudioBundle? {
        // A missing outer or inner content list yields an empty tile list, which ends in a null
        // result below.
        val tiles = component.content?.content?.filterIsInstance<TileComponent>().orEmpty()
        val items = tiles.mapNotNull { tile ->
            if (tile.assetType != "SpokenArticle" || tile.articleUrn == null) return@mapNotNull null
            AmaliaPodcastDestinationElveNia(
                tile.assetIdString,
                tile.image?.buildUrl().orEmpty(),
                tile.title.orEmpty(),
                tile.contentAccessCategory.isPremium(),
                tile.durationMs
            )
        }
        // The bundle is dropped when no tile qualifies.
        if (items.isEmpty()) return null

        return AmaliaPodcastDestinationHomePageSection.AudioBundle(
            title = component.title,
            description = component.description,
            items = items
        )
    }

    fun toBookmarks(
        component: BookmarksComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): AmaliaPodcastDestinationHomePageSection.Bookmarks {
        // A Bookmarks section is always returned, even with no items. Its items come from the
        // user's bookmarks, not from the component's content, and the history list is passed along
        // for each episode.
        return AmaliaPodcastDestinationHomePageSection.Bookmarks(
            component.title,
            bookmarkItems.map { bookmark ->
                podcastTileMapper.toBookmarkedEpisode(bookmark, historyItems)
            }
        )
    }

    fun toContinueListening(
        component: ContinueListeningComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        continueListeningItems: List<ContinueListeningItem>
    ): AmaliaPodcastDestinationHomePageSection.ContinueListening? {
        // Items come only from the supplied continue-listening list. The bookmarks are passed so
        // each episode can be built with them. An empty list gives null.
        return AmaliaPodcastDestinationHomePageSection.ContinueListening(
            component.title,
            continueListeningItems.map { continueListeningItem ->
                podcastTileMapper.toContinueListeningEpisode(continueListeningItem, bookmarkItems)
            }
        ).takeIf { it.items.isNotEmpty() }
    }

    fun toFavourites(
        component: FavouritePodcastsComponent,
        favouriteItems: List<Favourite>,
        teaserItems: List<TileComponent>
    ): AmaliaPodcastDestinationHomePageSection.Favourites? {
        // Favourites are passed through unchanged, while teaser tiles are mapped. The section is
        // null only when both lists are empty.
        return AmaliaPodcastDestinationHomePageSection.Favourites(
            title = component.title,
            items = favouriteItems,
            teasers = teaserItems.map { podcastTileMapper.toFavourite(it) }
        ).takeIf { it.items.isNotEmpty() || it.teasers.isNotEmpty() }
    }

    fun toSection(
        component: SectionComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): AmaliaPodcastDestinationHomePageSection? {
        // first() throws NoSuchElementException when the section has no content, and children
        // after the first are ignored. A missing title becomes an empty string for carousels and
        // grids. The hero block takes no title, and any other child type gives null.
        component.content.first().let { content ->
            return when (content) {
                is CarouselComponent -> toCarousel(component.title.orEmpty(), content, bookmarkItems, historyItems)
                is GridListComponent -> toGrid(component.title.orEmpty(), content)
                is FeaturedListComponent -> toHeroBlock(content)
                else -> null
            }
        }
    }
}
