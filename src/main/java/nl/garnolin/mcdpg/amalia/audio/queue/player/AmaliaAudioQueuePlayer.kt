/*
 * Plays queue entries by asking the calculator for an item and dispatching it to the handler for
 * its variant. Each call passes along the starting method and the player's current playback mode.
 * Callers use playNextItem or playItemAt, and both funnel into the private play method. Queue
 * position and playback mode are read from the calculator, and this class keeps no state of its
 * own.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPlayable
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPodcast
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia.PlayQueueHandlerElveNiaId
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia.PlayQueueHandlerElveNiaMetadata
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters.StartingMethod
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode

class AmaliaAudioQueuePlayer internal constructor(
    private val calculator: AmaliaAudioQueueCalculator,
    private val playQueueHandlerPodcast: PlayQueueHandlerPodcast,
    private val playQueueHandlerElveNiaMetadata: PlayQueueHandlerElveNiaMetadata,
    private val playQueueHandlerElveNiaId: PlayQueueHandlerElveNiaId,
    private val playQueueHandlerPlayable: PlayQueueHandlerPlayable
) {
    private suspend fun play(item: AmaliaAudioQueueItem, startingMethod: StartingMethod) {
        // The mode is read once, before dispatch, and a null becomes Unknown, so every handler
        // receives a non-null mode.
        val currentPlaybackMode = calculator.currentPlayerPlaybackMode ?: MCDPGAudioPlayerPlaybackMode.Unknown

        // Each of the four variants maps to its own handler, so a new variant needs a branch and a
        // handler here before it can be played.
        when (item) {
            is AmaliaAudioQueueItem.Podcast -> playQueueHandlerPodcast.handle(item, startingMethod, currentPlaybackMode)
            is AmaliaAudioQueueItem.ElveNiaMetadata -> playQueueHandlerElveNiaMetadata.handle(item, startingMethod, currentPlaybackMode)
            is AmaliaAudioQueueItem.ElveNiaId -> playQueueHandlerElveNiaId.handle(item, startingMethod, currentPlaybackMode)
            is AmaliaAudioQueueItem.Playable -> playQueueHandlerPlayable.handle(item, startingMethod, currentPlaybackMode)
        }
    }

    suspend fun playNextItem(startingMethod: StartingMethod) {
        // When the calculator returns null, nothing is played and no error is raised.
        calculator.getNextItem()?.let { play(it, startingMethod) }
    }
    suspend fun playItemAt(index: Int, startingMethod: StartingMethod) {
        // The index is passed to the calculator unchanged, and a null result means nothing is
        // played.
        calculator.getItemAt(index)?.let { play(it, startingMethod) }
    }
}
