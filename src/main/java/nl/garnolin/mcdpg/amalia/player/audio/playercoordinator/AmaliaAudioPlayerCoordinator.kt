package nl.garnolin.mcdpg.amalia.player.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer

/**
 * The [AmaliaAudioPlayerCoordinator] manages audio players.
 * This class is responsible for providing the correct audio player.
 */
interface AmaliaAudioPlayerCoordinator {

    /**
     * Cancel the coroutine scope and dispose all audio players.
     **/
    fun dispose()

    /**
     * Get the correct [AmaliaAudioPlayer] for the given [playable].
     *
     * @param playable the [AmaliaAudioPlayable] to be played.
     * @return the correct [AmaliaAudioPlayer].
     */
    fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer
}
