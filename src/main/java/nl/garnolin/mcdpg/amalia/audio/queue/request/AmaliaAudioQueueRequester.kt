/*
 * Runs queue requests on a background coroutine and writes the resulting list into the queue
 * holder. requestAsync cancels any request still running before it launches the new one. The
 * newest request is therefore the one meant to set the queue. request decides by request type
 * whether the items must first be resolved.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.request

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

internal class AmaliaAudioQueueRequester(
    private val queueHolder: AmaliaAudioQueueHolder,
    private val audioQueueRequestResolver: AudioQueueRequestResolver,
    private val ioDispatcher: CoroutineDispatcher,
) {

    private val scope = CoroutineScope(ioDispatcher)
    private var requestJob: Job? = null

    fun requestAsync(request: AmaliaAudioQueueRequest, forPlayable: AmaliaAudioPlayable) {
        // Cancellation is cooperative, so a stale job stops at its next suspension point, such as
        // the repository lookup.
        requestJob?.cancel("New request arrived")
        requestJob = scope.launch {
            request(request, forPlayable)
        }
    }

    private suspend fun request(queueRequest: AmaliaAudioQueueRequest, forPlayable: AmaliaAudioPlayable) {
        when (queueRequest) {
            is AmaliaAudioQueueRequest.PodcastEpisode -> {
                val queue = audioQueueRequestResolver.resolvePodcastEpisode(queueRequest.episodeId)
                // The playable that triggered the request goes first, then the resolved episodes;
                // if nothing resolves, the queue holds just that one item.
                queueHolder.set(listOf(AmaliaAudioQueueItem.Playable(forPlayable)) + queue)
            }

            is AmaliaAudioQueueRequest.Items -> {
                queueHolder.set(queueRequest.items)
            }
        }
    }
}
