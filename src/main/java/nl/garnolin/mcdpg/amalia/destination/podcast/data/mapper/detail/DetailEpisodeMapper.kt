/*
 * Converts one episode tile into an AmaliaPodcastDestinationEpisode by handing it straight to
 * PodcastTileMapper.toMiscEpisode, with the bookmark and in-progress history lists passed through
 * unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

/**
 * Detail Episode Mapper for [AmaliaPodcastDestinationEpisode]
 */
internal class DetailEpisodeMapper(private val podcastTileMapper: PodcastTileMapper) {
    fun mapToDetailEpisode(
        tile: TileComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        inProgressItems: List<HistoryItemInProgress>,
    ): AmaliaPodcastDestinationEpisode {
        // The in-progress list is supplied as the historyItems argument, and nothing is filtered
        // at this level.
        return podcastTileMapper.toMiscEpisode(
            tile = tile,
            bookmarkItems = bookmarkItems,
            historyItems = inProgressItems,
        )
    }
}
