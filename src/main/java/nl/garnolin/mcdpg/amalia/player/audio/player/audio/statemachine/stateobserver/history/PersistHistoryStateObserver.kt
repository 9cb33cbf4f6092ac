/*
 * Saves playback progress for one playable to the history repository on each state change that
 * carries finite progress, and also marks the entry completed once content has completed. Each
 * save runs in its own GlobalScope coroutine under the mapper's key for the playable.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

internal class PersistHistoryStateObserver(
        private val playable: AmaliaAudioPlayable,
        private val playerHistoryRepository: PlayerHistoryRepository,
        private val historyEntityMapper: AudioPlayableHistoryMapper
) : AmaliaAudioPlayerStateListener {

    /**
     * GlobalScope is not tied to any caller's scope, so a started save keeps running after the
     * player's own scope is cancelled.
     */
    private fun runUncancellable(block: suspend () -> Unit) {
        GlobalScope.launch {
            block()
        }
    }

    override fun onStateChange(state: AmaliaAudioPlayerState) {
        val progress = state.getProgressOrNull()
        // States with no progress, or with progress that is not Finite, save nothing.
        if (progress == null || progress !is AmaliaProgress.Finite) return

        runUncancellable {
            val key = historyEntityMapper.getKey(playable)
            playerHistoryRepository.setProgress(key = key, position = progress.position, duration = progress.duration)
            // Progress is written before the completion mark, so a completed entry also gets its
            // last position.
            if (state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed) {
                playerHistoryRepository.markHasBeenCompleted(key = key)
            }
        }
    }

}
