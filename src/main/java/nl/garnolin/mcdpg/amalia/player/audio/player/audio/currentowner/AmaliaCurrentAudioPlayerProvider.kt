/*
 * Turns the shared holder's current playable into an audio player through the factory, and yields
 * null when no owner is set. Players are built on demand. currentPlayer calls the factory on each
 * read. createCurrentPlayerFlow seeds a flow with that value and then rebuilds it whenever the
 * owner flow emits. withCurrentPlayer runs a block on one such player and then disposes it.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory

internal class AmaliaCurrentAudioPlayerProvider(
    private val audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder,
    private val audioPlayerFactory: AudioPlayerFactory,
) {

    private fun createPlayer(playable: AmaliaAudioPlayable?): AmaliaAudioPlayer? {
        if (playable == null) return null
        return audioPlayerFactory.create(playable)
    }

    /**
     * The collection runs until coroutineScope is cancelled. A state flow hands its current value
     * to a new collector at once, so the seeded player is rebuilt once more on the first emission.
     */
    fun createCurrentPlayerFlow(coroutineScope: CoroutineScope): StateFlow<AmaliaAudioPlayer?> {
        val currentPlayerFlow = MutableStateFlow(currentPlayer)
        coroutineScope.launch {
            audioSharedPlayerOwnerHolder.currentOwnerFlow.collect { playable ->
                currentPlayerFlow.value = createPlayer(playable)
            }
        }
        return currentPlayerFlow
    }

    val currentPlayer: AmaliaAudioPlayer?
        get() = createPlayer(audioSharedPlayerOwnerHolder.currentOwner)

    /**
     * Provides the current player and disposes it when done.
     */
    fun withCurrentPlayer(block: (AmaliaAudioPlayer) -> Unit) {
        // When there is no owner, this returns without running block or disposing anything.
        val player = currentPlayer ?: return
        block(player)
        player.dispose()
    }
}
