/*
 * Keeps the audio queue in a MutableStateFlow. set replaces the whole list and emits it to
 * queueFlow collectors, get reads the latest value, and clear sets an empty list.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

class AmaliaAudioQueueHolder {

    private val queueFlowMutable = MutableStateFlow<List<AmaliaAudioQueueItem>>(emptyList())
    val queueFlow = queueFlowMutable.asStateFlow()

    fun clear() = set(emptyList())

    fun get(): List<AmaliaAudioQueueItem> = queueFlowMutable.value

    fun set(newQueue: List<AmaliaAudioQueueItem>) {
        queueFlowMutable.value = newQueue
    }
}
