/*
 * Turns the repository's stream of active-playable state into one Compose-observable view state
 * for the miniplayer, and passes user taps on to the repository and the tracker. A coroutine
 * started at construction collects the flow. Each emission is mapped by getViewState into
 * progress, play and loading flags and speed text. The result is stored in a mutableStateOf holder
 * that the UI reads through viewState. The click handlers only call the repository or the tracker,
 * and none of them writes viewState.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionMiniplayerFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.core.ext.getFraction
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker

internal class MiniplayerViewModel(
    private val repository: MiniplayerStateRepository,
    private val tracker: AmaliaAudioUiTracker,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Set from each emission right after the view state, and null whenever the flow emits null.
     */
    private var activePlayable: AmaliaAudioPlayable? = null

    /**
     * Snapshot state, so composables reading viewState recompose on each change. It stays null
     * until the first emission.
     */
    private val viewStateHolder = mutableStateOf<MiniplayerViewState?>(null)

    init {
        // Runs until viewModelScope is cancelled when the ViewModel is cleared, and writes state
        // on the injected dispatcher.
        viewModelScope.launch(mainDispatcher) {
            repository.activePlayableStateFlow.collect { activePlayableState ->
                viewState = getViewState(activePlayableState)
                activePlayable = activePlayableState?.playable
            }
        }
    }

    /**
     * Only buffering and seeking count as loading; error and completed do not. The when has no
     * else, so a new playback state type must be added here.
     */
    private fun isLoading(playbackState: AmaliaAudioPlayerPlaybackState): Boolean {
        return when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            -> false

            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            -> true
        }
    }

    /**
     * Only Playing counts, so a buffering stream reports isPlaying false and isLoading true.
     */
    private fun isPlaying(playbackState: AmaliaAudioPlayerPlaybackState): Boolean {
        return when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> true
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            -> false
        }
    }

    public var viewState: MiniplayerViewState?
        get() = viewStateHolder.value
        set(value) {
            viewStateHolder.value = value
        }

    internal fun getViewState(holder: ActivePlayableState?): MiniplayerViewState? {
        // No active playable means no view state, so the miniplayer has nothing to show.
        holder ?: return null
        val activePlayable = holder.playable
        val state = holder.state
        val playbackState = state.playbackState
        // Live items have no end, so they get Infinite progress; all others get a Finite fraction
        // of their progress.
        val progress = if (activePlayable.isLive) MiniplayerProgress.Infinite else playbackState.getProgressOrUnknown().getFraction().let { MiniplayerProgress.Finite(it) }
        val speed = state.playerConfigState.speed
        // Missing image or title becomes an empty string. isSpeedActive is false only at exactly
        // 1f; for example 1.5f gives true.
        return MiniplayerViewState(
            image = activePlayable.imageUrl ?: "",
            title = activePlayable.title ?: "",
            progress = progress,
            isPlaying = isPlaying(playbackState),
            isLoading = isLoading(playbackState),
            speed = speed.format(),
            isSpeedActive = speed.value != 1f,
        )
    }

    fun onCloseClick() {
        repository.stop()
        tracker.track(AudioUiInteractionMiniplayerFactory.createCloseEvent())
    }

    fun onContainerClicked() {
        // Only records the event; nothing here opens the fullscreen view.
        tracker.track(AudioUiInteractionMiniplayerFactory.createOpenFullscreenEvent())
    }

    fun onPlayPauseClick() {
        repository.togglePlayPause()
    }

    fun onSpeedClick() {
        // The new speed reaches the UI through the next flow emission.
        repository.setNextPlaybackSpeed()
    }
}
