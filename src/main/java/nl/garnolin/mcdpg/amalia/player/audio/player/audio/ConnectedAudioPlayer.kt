/*
 * Wraps one playable's state machine, taken from a shared pool, together with a media controller,
 * and routes playback commands through both. Every command except play is first given to the state
 * machine as an action. It is then applied to the controller only when the controller currently
 * owns the shared player. Listeners added here are tracked so that dispose can detach them and
 * report a released state. After dispose the state machine reference is null, so runAction and
 * addStateListener return without effect.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller.PlayableMediaController
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ConnectedAudioPlayer(
    playable: AmaliaAudioPlayable,
    private val mediaController: PlayableMediaController,
    private val stateMachinePool: AudioPlayerStateMachinePool,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Fetched from the pool for this playable and set to null by dispose, which is what turns
     * later commands into no-ops.
     */
    private var stateMachine: AmaliaAudioPlayerStateMachine? = stateMachinePool.getOrCreateStateMachine(playable)
    private val coroutineScope = CoroutineScope(mainDispatcher)
    /**
     * Only listeners added through this player are recorded, so dispose detaches these and no
     * others from the state machine.
     */
    private val addedStateListeners = arrayListOf<AmaliaAudioPlayerStateListener>()

    private fun runAction(action: AmaliaAudioPlayerStateAction, updatePlayer: (PlayableMediaController) -> Unit) {
        val machine = stateMachine ?: return

        // The state machine receives the action before the ownership check, so its state reflects
        // the command even when the controller is left untouched.
        machine.onAction(action)
        if (mediaController.ownsSharedPlayer()) {
            log("Owns player! Running action immediately: $action", LogLevel.INFO)
            updatePlayer(mediaController)
            return
        }

        // In this branch the controller is not called; only the state machine has recorded the
        // action.
        log("Does not currently own player! Action has been queued: $action", LogLevel.INFO)
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        val machine = stateMachine ?: return

        addedStateListeners.add(listener)
        machine.addStateListener(listener)
    }

    // region Lifecycle

    fun dispose() {
        val machine = stateMachine ?: return
        // A second dispose returns early above, because stateMachine is already null.
        coroutineScope.cancel("Player disposed")

        // This is a copy of the current state with only the playback state replaced, so the other
        // fields stay as they were.
        val newState = machine.state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released)

        // Each listener is removed before it is notified, so it receives this final released state
        // directly and no later machine updates.
        addedStateListeners.forEach { listener ->
            stateMachine?.removeStateListener(listener)
            listener.onStateChange(newState)
        }
        addedStateListeners.clear()

        stateMachine = null
    }

    // endregion

    // region Playback commands

    fun pause() {
        runAction(AmaliaAudioPlayerStateAction.Pause) { mediaController -> mediaController.pause() }
    }

    /**
     * This goes straight to the controller without a state-machine action or an ownership check,
     * and it still runs after dispose.
     */
    fun play(startPosition: AmaliaAudioPlayerStartPosition) = mediaController.play(startPosition)

    fun seek(positionMillis: Long) {
        runAction(AmaliaAudioPlayerStateAction.Seek(positionMillis)) { mediaController -> mediaController.seekTo(positionMillis) }
    }

    fun setPlaybackSpeed(speed: Float) {
        // The state machine gets the speed wrapped in AmaliaPlayerSpeed, while the controller gets
        // the raw float.
        runAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(AmaliaPlayerSpeed(speed))) { mediaController -> mediaController.setPlaybackSpeed(speed) }
    }

    fun setVolume(volume: Float) {
        runAction(AmaliaAudioPlayerStateAction.SetVolume(AmaliaPlayerVolume(volume))) { mediaController -> mediaController.setVolume(volume) }
    }

    fun stop() {
        runAction(AmaliaAudioPlayerStateAction.Stop) { mediaController -> mediaController.stop() }
    }

    // endregion
}
