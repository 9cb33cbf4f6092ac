/*
 * Converts tiles, bookmarks and continue-listening items into the podcast destination's album,
 * highlight, favourite and episode models. The episode builders cross-check side lists by ID. A
 * bookmark is matched against in-progress history to find listening progress, and history and tile
 * items are checked against bookmarks to set isBookmarked. Tile-based builders turn missing text
 * and images into empty strings. The class holds no state, so one instance can serve every call.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.common.data.ext.contentAccessCategory
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.data.ContinueListeningItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

internal class PodcastTileMapper {

    /**
     * The tile's subtitle fills episodeCountText, and a missing image gives an empty URL.
     */
    fun toAlbum(tile: TileComponent): AmaliaPodcastDestinationAlbum = AmaliaPodcastDestinationAlbum(
        id = tile.assetIdString,
        name = tile.title ?: "",
        episodeCountText = tile.subTitle ?: "",
        imageUrl = tile.image?.buildUrl() ?: ""
    )

    /**
     * isBookmarked is always true because the source item is itself a bookmark, and subtitle,
     * description and shareUrl are always null.
     */
    fun toBookmarkedEpisode(
        bookmarkItem: MCDPGPodcastBookmark,
        historyItems: List<HistoryItemInProgress>
    ): AmaliaPodcastDestinationEpisode {

        // The first history entry whose id equals the bookmark's mcId supplies the progress; with
        // no match, progress is 0.
        val matchingHistoryItem = historyItems.firstOrNull { historyItem ->
            historyItem.id == bookmarkItem.mcId
        }

        return AmaliaPodcastDestinationEpisode(
            id = bookmarkItem.mcId,
            title = bookmarkItem.title,
            subtitle = null,
            description = null,
            imageUrl = bookmarkItem.imageUrl,
            shareUrl = null,
            season = bookmarkItem.season.takeIf {
                // A season of 0 is treated as unknown and becomes null; for example, season 3 with
                // episode 0 gives season 3 and episode null.
                it != 0
            },
            episode = bookmarkItem.episode.takeIf {
                it != 0
            },
            progress = matchingHistoryItem?.currentProgressMillis ?: 0L,
            duration = bookmarkItem.duration,
            isPremium = bookmarkItem.contentAccessCategory.isPremium(),
            isBookmarked = true,
            publicationTimestamp = bookmarkItem.publicationTimestamp,
            seriesName = bookmarkItem.seriesName
        )
    }

    /**
     * The history item is always present, and fresh data is optional. Progress, duration and
     * premium status always come from history.
     */
    fun toContinueListeningEpisode(
        continueListeningItem: ContinueListeningItem,
        bookmarkItems: List<MCDPGPodcastBookmark>
    ): AmaliaPodcastDestinationEpisode {
        val historyItem = continueListeningItem.historyItem
        // When freshData is null, title and image fall back to the history values, while
        // description, season, episode, publication timestamp and series name become null.
        val freshData = continueListeningItem.freshData

        // The item counts as bookmarked if any bookmark's mcId equals the history id. This is a
        // linear scan on each call.
        val isBookmarked = bookmarkItems.any { bookmark ->
            bookmark.mcId == historyItem.id
        }

        return AmaliaPodcastDestinationEpisode(
            id = historyItem.id,
            title = freshData?.title ?: historyItem.title,
            subtitle = null,
            description = freshData?.description,
            imageUrl = freshData?.imageUrl ?: historyItem.imageUrl,
            shareUrl = null,
            season = freshData?.season,
            episode = freshData?.episode,
            progress = historyItem.currentProgressMillis,
            duration = historyItem.totalDurationMillis,
            isPremium = historyItem.isPremium,
            isBookmarked = isBookmarked,
            publicationTimestamp = freshData?.publicationTimeStampMillis,
            seriesName = freshData?.seriesName
        )
    }

    /**
     * Only id, title, subtitle and image come from the tile; the other fields keep their defaults.
     */
    fun toFavourite(tile: TileComponent): Favourite = Favourite(
        id = tile.assetIdString,
        title = tile.title ?: "",
        subtitle = tile.subTitle ?: "",
        imageUrl = tile.image?.buildUrl() ?: "",
    )

    /**
     * The tile's subtitle fills the highlight description.
     */
    fun toHighlight(tile: TileComponent): AmaliaPodcastDestinationHighlight =
        AmaliaPodcastDestinationHighlight(
            id = tile.assetIdString,
            name = tile.title ?: "",
            description = tile.subTitle ?: "",
            imageUrl = tile.image?.buildUrl() ?: ""
        )

    /**
     * Tiles carry no season or episode, so both are null. Progress comes from history matched on
     * assetIdString, and missing duration or text become 0 or an empty string.
     */
    fun toMiscEpisode(
        tile: TileComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): AmaliaPodcastDestinationEpisode {

        // With several history entries for the same id, the first one wins; with none, progress is
        // 0.
        val matchingHistoryItem = historyItems.firstOrNull { historyItem ->
            historyItem.id == tile.assetIdString
        }

        // isBookmarked is true when any bookmark's mcId equals the tile's assetIdString.
        val isBookmarked = bookmarkItems.any { bookmarkItem ->
            bookmarkItem.mcId == tile.assetIdString
        }

        return AmaliaPodcastDestinationEpisode(
            id = tile.assetIdString,
            title = tile.title ?: "",
            subtitle = tile.subTitle ?: "",
            description = tile.description ?: "",
            imageUrl = tile.image?.buildUrl() ?: "",
            shareUrl = tile.shareUrl,
            season = null,
            episode = null,
            progress = matchingHistoryItem?.currentProgressMillis ?: 0L,
            duration = tile.durationMs ?: 0L,
            isPremium = tile.contentAccessCategory.isPremium(),
            isBookmarked = isBookmarked,
            publicationTimestamp = tile.publicationTimeStampMs,
            seriesName = tile.showTitle
        )
    }
}
