/*
 * Defines a closed set of event types; since the interface is sealed, a when over a
 * PodcastHomeEvent can cover every case without an else branch.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

sealed interface PodcastHomeEvent {
    data class OpenSeries(val seriesId: String) : PodcastHomeEvent
    data class OpenEpisode(val episodeId: String) : PodcastHomeEvent
    data object OpenBookmarks : PodcastHomeEvent
    data class PlayPodcastEpisode(val podcastId: String) : PodcastHomeEvent
    /**
     * Pairs a queue list with an Int index; nothing here checks that the index lies within the
     * list, so an empty list still accepts any value.
     */
    data class PlayPodcastEpisodeQueue(
        val queueItems: List<AmaliaAudioQueueItem.Podcast>,
        val startIndex: Int,
    ) : PodcastHomeEvent
    data class PlayElveNia(
        val queueItems: List<AmaliaAudioQueueItem.ElveNiaId>,
        val startIndex: Int,
    ) : PodcastHomeEvent
    data class ShareEpisode(val request: ShareRequest) : PodcastHomeEvent
    data object NavigateBack : PodcastHomeEvent
}
