/*
 * Finds where the current shared-player owner sits in the queue kept by queueHolder, and what
 * comes after it. An owner matches a queue item when both its queueId and its playback type are
 * equal to the item's. currentItemIndexFlow recomputes the index whenever the owner or the queue
 * emits. Every lookup reads the holder's latest list and the owner's latest value, so results
 * always reflect the state at call time.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem.ElveNiaId
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem.ElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem.Playable
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem.Podcast
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder

class AmaliaAudioQueueCalculator(
    private val queueHolder: AmaliaAudioQueueHolder,
    private val audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder,
) {

    val queueFlow: StateFlow<List<AmaliaAudioQueueItem>> = queueHolder.queueFlow

    /**
     * The combined values are ignored, and the currentItemIndex getter re-reads both holders
     * instead.
     */
    val currentItemIndexFlow: Flow<Int> = combine(
        audioSharedPlayerOwnerHolder.currentOwnerFlow,
        queueFlow,
    ) { _, _ -> currentItemIndex }

    private val queue: List<AmaliaAudioQueueItem> get() = queueHolder.get()
    val currentItemIndex: Int get() = getItemIndex(audioSharedPlayerOwnerHolder.currentOwner)

    val currentPlayerPlaybackMode: MCDPGAudioPlayerPlaybackMode?
        get() = audioSharedPlayerOwnerHolder.currentOwner
            ?.trackingParameters
            ?.playerPlaybackMode

    fun getItemAt(index: Int) = queue.getOrNull(index)
    /**
     * Returns -1 when item is null, its queueId is null, or nothing matches. For example, an owner
     * with type Podcast and queueId "a" matches a Podcast item "a" but not an ElveNia item "a",
     * which counts as Article.
     */
    fun getItemIndex(item: AmaliaAudioPlayable?): Int {
        val playable = item
            ?: return -1
        val queueId = playable.queueId
            ?: return -1
        val targetPlaybackType = playable.type

        return queue
            .indexOfFirst { queueItem ->
                val playbackType = when (queueItem) {
                    is Podcast -> AmaliaAudioPlaybackType.Podcast

                    is ElveNiaId,
                    is ElveNiaMetadata,
                    -> AmaliaAudioPlaybackType.Article

                    is Playable -> queueItem.playable.type
                }

                targetPlaybackType == playbackType && queueId == queueItem.queueId
            }
    }

    /**
     * getOrNull turns the -1 from getNextItemIndex into null.
     */
    fun getNextItem(): AmaliaAudioQueueItem? = getItemAt(getNextItemIndex())

    fun getNextItemIndex(): Int {
        val currentItemIndex = currentItemIndex
        // If the owner is not in the queue, the current index is -1, so the next index is 0 and
        // the first item is returned whenever the queue is non-empty. With current 2 and a queue
        // of size 3, the next index 3 is out of range, so the result is -1.
        val nextItemIndex = currentItemIndex + 1
        return if (nextItemIndex in queue.indices) nextItemIndex else -1
    }
}
