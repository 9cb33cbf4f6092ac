/*
 * Describes the two kinds of queue request: a podcast episode whose queue gets resolved, or a
 * ready list of items.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.request

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

sealed interface AmaliaAudioQueueRequest {

    data class PodcastEpisode(val episodeId: String) : AmaliaAudioQueueRequest

    data class Items(val items: List<AmaliaAudioQueueItem>) : AmaliaAudioQueueRequest

    companion object {
        /**
         * Request to clear the current queue
         */
        val Clear = Items(emptyList())
    }
}
