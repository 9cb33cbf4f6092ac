/*
 * Works out the playback position, in milliseconds, to resume a media item from. It maps the item
 * to a playable and asks its pooled state machine for a start position first. Only when that gives
 * null does it fall back to the position and duration saved in the history repository. Both paths
 * treat a position within the completion margin of the duration as finished and return zero, so a
 * finished item starts again from the beginning.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

internal class MediaLibrarySessionProgressFetcher(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val stateMachinePool: AudioPlayerStateMachinePool,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val historyEntityMapper: AudioPlayableHistoryMapper,
) {

    suspend fun getExistingProgress(mediaItem: MediaItem): Long? {
        val playable = mediaItem.let(playableMediaItemMapper::toPlayable)
        val fromStateMachine = getPositionFromStateMachine(playable)
        // Null means the state machine was set to resume from the last known position but had no
        // finite progress. A Beginning start yields 0, which is not null, so it also skips the
        // persisted value.
        if (fromStateMachine != null) return fromStateMachine
        return getPositionFromPersistence(playable)
    }

    private suspend fun getPositionFromPersistence(playable: AmaliaAudioPlayable): Long {
        val key = historyEntityMapper.getKey(playable)
        val position = playerHistoryRepository.getSavedProgressPosition(key)
        val duration = playerHistoryRepository.getDuration(key)

        // For example, a saved position of 59700 against a duration of 60000 is 300 ms short,
        // which is under the margin, so the item restarts at 0.
        if (position.isCompletedByPosition(duration = duration)) {
            return 0L
        }

        return position
    }

    private fun getPositionFromStateMachine(playable: AmaliaAudioPlayable): Long? {
        val stateMachine = stateMachinePool.getOrCreateStateMachine(playable)
        return when (val position = stateMachine.startPosition) {
            is AmaliaAudioPlayerStartPosition.Beginning -> 0L
            is AmaliaAudioPlayerStartPosition.ResumeFrom -> position.millis
            is AmaliaAudioPlayerStartPosition.ResumeFromLastKnown -> {
                val state = stateMachine.state
                // A completed state wins over whatever progress is still reported, so finished
                // content always restarts from zero.
                if (state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed) return 0L
                when (val progress = state.getProgressOrNull()) {
                    is AmaliaProgress.Finite -> {
                        val isCompleted =
                            progress.position.isCompletedByPosition(duration = progress.duration)
                        if (isCompleted) {
                            0L
                        } else {
                            progress.position
                        }
                    }

                    // Infinite or unknown progress has no usable position, so null sends the
                    // caller to the persisted history.
                    null,
                    AmaliaProgress.Infinite,
                    AmaliaProgress.Unknown,
                    -> null
                }
            }
        }
    }

    private fun Long.isCompletedByPosition(duration: Long): Boolean {
        // The absolute difference also counts a position slightly past the duration as completed.
        // The check is strict, so a gap of exactly 500 ms is not completed.
        val isCompleted = kotlin.math.abs(this - duration) < completedEpsilon
        return isCompleted
    }

    companion object {

        private const val completedEpsilon = 500L
    }
}
