/*
 * Watches the current audio player and plays the next queue item when its content completes. start
 * collects the provider's player flow. Each new player first disposes the previous player and its
 * state job, then gets its own job that feeds stateFlow into onNewPlayerState. All coroutines run
 * in one scope built on the injected mainDispatcher.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.autoplay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState

internal class AutoPlayTriggerObserver(
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val mainDispatcher: CoroutineDispatcher,
) {

    private val coroutineScope = CoroutineScope(mainDispatcher)

    private fun autoPlayNext() {
        // This cancels the job that is currently collecting, so the completed player cannot
        // trigger again. The play call is launched in coroutineScope rather than that job, so it
        // survives the cancellation.
        disposeActivePlayer()
        coroutineScope.launch {
            queuePlayer.playNextItem(AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext)
        }
    }

    private var activePlayer: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null
    private fun disposeActivePlayer() {
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }

    private fun onNewPlayerState(state: AmaliaAudioPlayerState) {
        // Only Completed starts the next item, and every other state is ignored.
        when (state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> autoPlayNext()

            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            -> Unit

            is AmaliaAudioPlayerPlaybackState.Inactive -> Unit
        }
    }

    fun start() {
        coroutineScope.launch {
            currentAudioPlayerProvider.createCurrentPlayerFlow(coroutineScope)
                .collect { player ->
                    disposeActivePlayer()
                    activePlayer = player
                    // This is a child of the collecting coroutine. For a null player it completes
                    // immediately, leaving nothing observed.
                    observePlayerStateJob = launch {
                        player?.stateFlow?.collect { playerState ->
                            onNewPlayerState(playerState)
                        }
                    }
                }
        }
    }
}
