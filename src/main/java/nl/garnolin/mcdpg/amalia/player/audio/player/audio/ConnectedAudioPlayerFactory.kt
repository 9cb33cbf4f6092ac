/*
 * Builds ConnectedAudioPlayer instances that all share one state-machine pool and one main
 * dispatcher. Each player gets its own PlayableMediaController, which the factory creates from the
 * playable and a Media3 MediaController. Because the pool is shared, players built for the same
 * playable can end up with the same state machine.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import androidx.media3.session.MediaController
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool

internal class ConnectedAudioPlayerFactory(
    private val playableMediaControllerFactory: PlayableMediaControllerFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val stateMachinePool: AudioPlayerStateMachinePool,
) {
    /**
     * A new PlayableMediaController is created on every call, even when the same MediaController
     * is passed in again.
     */
    fun create(playable: AmaliaAudioPlayable, mediaController: MediaController): ConnectedAudioPlayer {
        return ConnectedAudioPlayer(
            playable = playable,
            mediaController = playableMediaControllerFactory.create(playable, mediaController),
            stateMachinePool = stateMachinePool,
            mainDispatcher = mainDispatcher,
        )
    }
}
