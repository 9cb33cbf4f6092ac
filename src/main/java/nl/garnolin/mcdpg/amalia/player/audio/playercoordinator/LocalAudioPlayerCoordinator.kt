package nl.garnolin.mcdpg.amalia.player.audio.playercoordinator

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import java.util.concurrent.CopyOnWriteArrayList

internal class LocalAudioPlayerCoordinator(
        private val audioPlayerFactory: AudioPlayerFactory,
        mainDispatcher: CoroutineDispatcher
) : AmaliaAudioPlayerCoordinator {

    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Copy-on-write lets dispose iterate while a watcher coroutine removes players, without a
     * ConcurrentModificationException.
     */
    private val allPlayers = CopyOnWriteArrayList<AmaliaAudioPlayer>()

    /**
     * Add a player to the player pool
     *
     * @param player the [AmaliaAudioPlayer] that will be added to the pool.
     */
    private fun addPlayerToPool(player: AmaliaAudioPlayer) {
        allPlayers.add(player)
    }

    /**
     * Remove a player from the player pool.
     *
     * @param player the [AmaliaAudioPlayer] that will be removed from the pool.
     */
    internal fun removePlayerFromPool(player: AmaliaAudioPlayer) {
        allPlayers.remove(player)
    }

    /**
     * Cancel the coroutine scope and dispose all players in the player pool.
     */
    override fun dispose() {
        // The scope is cancelled first so the Released watchers stop before players are disposed
        // and the list is cleared.
        coroutineScope.cancel()
        allPlayers.forEach { player ->
            player.dispose()
        }
        allPlayers.clear()
    }

    /**
     * Every call creates a new player, even for a playable already in the pool; nothing is reused
     * here.
     */
    override fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        val player = audioPlayerFactory.create(playable)
        addPlayerToPool(player)
        // Removes the player from the pool once it reaches Released. If the flow ends first,
        // firstOrNull returns null and the player is removed anyway; if the scope is cancelled, it
        // stays until dispose clears it.
        coroutineScope.launch {
            player.stateFlow.firstOrNull { playerState ->
                playerState.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released
            }
            removePlayerFromPool(player)
        }
        return player
    }
}
