/*
 * Defines the closed set of actions the podcast home screen can emit, each subtype carrying only
 * the data its handler needs. Because the interface is sealed, a `when` over these actions can be
 * exhaustive, so adding a subtype makes every such `when` cover it before it compiles. Several
 * click and play actions carry both an item index and a sectionIndex.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo

sealed interface PodcastHomeAction {
    /**
     * Data objects carry no payload, so every emission of the same one compares equal.
     */
    data object Refresh : PodcastHomeAction

    data object OpenBookmarks : PodcastHomeAction

    data class OpenSeriesDescription(val podcastInfo: PodcastInfo) : PodcastHomeAction

    data object BackPressed : PodcastHomeAction

    data class OpenSeries(val seriesId: String) : PodcastHomeAction

    data class AlbumClick(
        val album: AmaliaPodcastDestinationAlbum,
        val index: Int,
        val sectionIndex: Int,
    ) : PodcastHomeAction

    /**
     * startIndex is a position within episodes, so for three episodes it runs from 0 to 2.
     */
    data class PlayEpisodeQueue(
        val episodes: List<AmaliaPodcastDestinationEpisode>,
        val startIndex: Int,
        val sectionIndex: Int,
    ) : PodcastHomeAction

    data class HighlightClick(
        val highlight: AmaliaPodcastDestinationHighlight,
        val index: Int,
        val sectionIndex: Int,
    ) : PodcastHomeAction

    data class PlayTrailer(
        val trailerEpisodeId: String,
        val ctaText: String,
    ) : PodcastHomeAction

    data class EpisodeClick(
        val index: Int,
        val sectionIndex: Int,
        val episode: AmaliaPodcastDestinationEpisode,
    ) : PodcastHomeAction

    /**
     * Like PlayEpisodeQueue, but the queue arrives as ElveNiaId queue items rather than episodes.
     */
    data class ElveNiaPlay(
        val queueItems: List<AmaliaAudioQueueItem.ElveNiaId>,
        val startIndex: Int,
        val sectionIndex: Int,
    ) : PodcastHomeAction

    /**
     * This and the next two act on one episode and carry no index, unlike EpisodeClick.
     */
    data class ResetEpisodeProgress(val episode: AmaliaPodcastDestinationEpisode) : PodcastHomeAction

    data class ShareEpisode(val episode: AmaliaPodcastDestinationEpisode) : PodcastHomeAction

    data class ToggleEpisodeBookmark(val episode: AmaliaPodcastDestinationEpisode) : PodcastHomeAction
}
