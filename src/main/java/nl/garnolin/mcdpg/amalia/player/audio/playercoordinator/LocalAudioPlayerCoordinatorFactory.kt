/*
 * Produces coordinators bound to the injected player factory and main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.audio.playercoordinator

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory

internal class LocalAudioPlayerCoordinatorFactory(
        private val audioPlayerFactory: AudioPlayerFactory,
        private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Each call builds a new coordinator with its own player list and coroutine scope.
     */
    fun create(): AmaliaAudioPlayerCoordinator {
        return LocalAudioPlayerCoordinator(
                audioPlayerFactory = audioPlayerFactory,
                mainDispatcher = mainDispatcher
        )
    }
}
