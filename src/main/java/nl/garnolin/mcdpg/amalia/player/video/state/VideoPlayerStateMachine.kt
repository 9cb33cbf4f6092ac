/*
 * Keeps the current player state for one playable and changes it only through the reducer.
 * onAction passes the reducer's result to updateState, which stores it and notifies listeners only
 * when it differs from the current state. A new listener gets the current state at once. The
 * listener list is emptied on Released or on dispose. The Factory reuses one reducer for every
 * machine it creates.
 */
package nl.garnolin.mcdpg.amalia.player.video.state

import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction

internal class VideoPlayerStateMachine(
    private val playable: AmaliaVideoPlayable,
    private val stateReducer: VideoPlayerStateReducer
) {

    private var state: AmaliaVideoPlayerState = AmaliaVideoPlayerState.default(playable)
    /**
     * Copy-on-write lets listeners be added or cleared during a notification, because forEach
     * iterates over a snapshot.
     */
    private val stateListeners: MutableList<VideoPlayerStateListener> = CopyOnWriteArrayList()

    private fun updateState(newState: AmaliaVideoPlayerState) {
        if (state != newState) {
            state = newState
            stateListeners.forEach { it.onStateChange(newState) }
            // A released player notifies no further listeners
            if (newState.playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released) {
                stateListeners.clear()
            }
        }
    }

    fun addStateListener(listener: VideoPlayerStateListener) {
        stateListeners.add(listener)
        listener.onStateChange(state)
    }

    fun dispose() {
        onAction(AmaliaVideoPlayerStateAction.Release)
        // Needed when the reducer's result equals the current state or is not Released, since
        // updateState then skips its own clear.
        stateListeners.clear()
    }

    fun onAction(action: AmaliaVideoPlayerStateAction) {
        updateState(stateReducer.reduce(playable = playable, currentState = state, action = action))
    }

    class Factory(
        private val stateReducer: VideoPlayerStateReducer
    ) {
        fun create(playable: AmaliaVideoPlayable): VideoPlayerStateMachine {
            return VideoPlayerStateMachine(
                playable = playable,
                stateReducer = stateReducer
            )
        }
    }
}
