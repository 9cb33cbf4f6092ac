/*
 * Mirrors whichever audio player is currently active into one nullable state flow for the
 * miniplayer UI, and forwards play/pause, speed and stop commands to that player. On construction
 * it collects the provider's current-player flow; each emission disposes the previous player and
 * cancels its observer before storing and observing the new one. Each player state is paired with
 * that player's playable, and a null player clears the flow. The player field and the observer job
 * are shared between the collector and the public commands.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext.setNextPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

/**
 * Repository to observe the current state of the audio player.
 *
 * @param currentAudioPlayerHolder Provides a flow of the current [AmaliaAudioPlayer].
 * @param ioDispatcher is the dispatcher on which the audio player will be disposed and the current audio player collected.
 */
internal class MiniplayerStateRepository(
    private val currentAudioPlayerHolder: AmaliaCurrentAudioPlayerProvider,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Handle of the single per-player collector, kept so it can be cancelled on player change.
     */
    private var observePlayerStateJob: Job? = null
    /**
     * Null means no player is active, which is also the value before the first emission.
     */
    private val activePlayableStateFlowMutable = MutableStateFlow<ActivePlayableState?>(null)

    /**
     * Provides a [StateFlow] of the current amalia [ActivePlayableState].
     */
    val activePlayableStateFlow: StateFlow<ActivePlayableState?> = activePlayableStateFlowMutable.asStateFlow()

    private var activePlayer: AmaliaAudioPlayer? = null

    /**
     * Owned by this repository; both the current-player collector and the per-player observer run
     * here.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher)

    init {
        val currentPlayerFlow = currentAudioPlayerHolder.createCurrentPlayerFlow(coroutineScope)
        coroutineScope.launch {
            // Dispose must run before the assignment below, because it disposes and clears
            // whatever is in activePlayer.
            currentPlayerFlow.collect { currentPlayer ->
                disposeActivePlayer()
                activePlayer = currentPlayer
                if (currentPlayer == null) {
                    // A null player clears the UI state, since no observer job remains to update
                    // it.
                    activePlayableStateFlowMutable.value = null
                } else {
                    observePlayerState(currentPlayer)
                }
            }
        }
    }

    /**
     * Updates the playback speed of the currently active player.
     */
    fun setNextPlaybackSpeed() {
        activePlayer?.setNextPlaybackSpeed()
    }

    /**
     * Stops the playback and releases the currently active player.
     */
    fun stop() {
        activePlayer?.stop()
        activePlayer?.dispose()
        activePlayer = null
    }

    /**
     * Toggles between pause and playing the currently active player.
     */
    fun togglePlayPause() {
        // Paused or Completed resumes from the last known position, Playing pauses, and every
        // other state ignores the toggle.
        activePlayer?.let { player ->
            when (val state = player.state.playbackState) {
                is AmaliaAudioPlayerPlaybackState.Content.Paused,
                is AmaliaAudioPlayerPlaybackState.Content.Completed,
                -> {
                    player.play(AmaliaAudioPlayerStartPosition.ResumeFromLastKnown)
                }
                is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                    player.pause()
                }
                is AmaliaAudioPlayerPlaybackState.Content.Seeking,
                is AmaliaAudioPlayerPlaybackState.Content.Buffering,
                is AmaliaAudioPlayerPlaybackState.Content.Error,
                -> Unit
                is AmaliaAudioPlayerPlaybackState.Inactive -> Unit
            }
        }
    }

    private fun disposeActivePlayer() {
        // Cancelled first so the old player cannot emit into the state flow after it is disposed.
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null

        activePlayer?.dispose()
        activePlayer = null
    }

    private fun observePlayerState(player: AmaliaAudioPlayer) {
        // Cancelling any earlier job keeps a single collector writing to the state flow.
        observePlayerStateJob?.cancel("observePlayerState invoked")
        observePlayerStateJob = coroutineScope.launch {
            player.stateFlow.collect { state ->
                val amaliaState = ActivePlayableState(
                    playable = player.playable,
                    state = state,
                )
                // The playable is read from the player on each emission rather than captured once.
                activePlayableStateFlowMutable.value = amaliaState
            }
        }
    }
}
