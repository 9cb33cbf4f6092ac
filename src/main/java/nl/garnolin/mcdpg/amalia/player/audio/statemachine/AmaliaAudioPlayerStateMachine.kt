/*
 * Holds the current state of one playable and sends every action through the reducer, storing
 * whatever state comes back and pushing it to all registered listeners. Listeners are notified
 * even when the reducer returns the same instance, so they may see repeated states. Once a
 * Released state has been delivered, the listener list is cleared, and any later actions change
 * nothing because the reducer ignores them. The listener list is copy-on-write, so listeners can
 * be added or removed while a notification is running.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine

import java.util.concurrent.CopyOnWriteArrayList

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateDefault

internal class AmaliaAudioPlayerStateMachine(
    val playable: AmaliaAudioPlayable,
    private val stateReducer: AmaliaAudioPlayerStateReducer,
) {

    var state: AmaliaAudioPlayerState = AmaliaAudioPlayerStateDefault.createState(playable.mediaId)
        private set
    /**
     * Copy-on-write, so each notification loop iterates over a snapshot and tolerates concurrent
     * add/remove calls.
     */
    private val stateListeners = CopyOnWriteArrayList<AmaliaAudioPlayerStateListener>()

    var startPosition: AmaliaAudioPlayerStartPosition = AmaliaAudioPlayerStartPosition.ResumeFromLastKnown

    private fun updateState(newState: AmaliaAudioPlayerState) {
        state = newState
        // Listeners are notified before the Released cleanup below, so they still receive the
        // Released state itself.
        stateListeners.forEach { it.onStateChange(newState) }

        when (newState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Inactive.Released -> {
                stateListeners.clear()
            }

            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped -> {
                // Doesn't trigger any action
            }

            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> {
                // Doesn't trigger any action
            }

            is AmaliaAudioPlayerPlaybackState.Content -> {
                // Doesn't trigger any action
            }
        }
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        stateListeners.add(listener)
        // Replays the current state so a listener that registers late starts in sync; this runs on
        // the caller's thread before the method returns.
        listener.onStateChange(state)
    }

    fun removeStateListener(listener: AmaliaAudioPlayerStateListener) {
        stateListeners.remove(listener)
    }

    fun dispose() {
        // Release is routed through the reducer like any other action, so a second dispose only
        // logs and returns the unchanged Released state.
        onAction(AmaliaAudioPlayerStateAction.Release)
    }

    fun onAction(action: AmaliaAudioPlayerStateAction) {
        val newState = stateReducer.reduce(
            playable = playable,
            currentState = state,
            action = action
        )

        updateState(newState)
    }
}
