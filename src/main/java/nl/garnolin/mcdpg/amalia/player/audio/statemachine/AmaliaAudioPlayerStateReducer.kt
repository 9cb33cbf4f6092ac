/*
 * Computes the next audio player state from the current state and an action; its only side effects
 * are logging and exception mapping. Each action kind goes to one handler. That handler returns
 * either a copy with a changed playback or config state, or the same instance when the action
 * doesn't apply in the current state. Released is terminal: once it is reached, every action is
 * logged and ignored. Progress and seek updates only touch states that carry progress, and
 * playback speed stays unchanged for live playables.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerConfigState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioProgressState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaAudioPlayerStateReducer(
    private val playbackExceptionMapper: AudioPlaybackExceptionMapper,
) {

    /**
     * The state machine calls this for every action and stores the result without comparing it, so
     * an unchanged state is signalled by returning currentState itself.
     */
    fun reduce(
        playable: AmaliaAudioPlayable,
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction,
    ): AmaliaAudioPlayerState {

        // When a player instance is released, no further mutations are allowed
        if (currentState.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released) {
            log("Ignoring action: $action. Current state is released, so no further actions are possible")
            // Returning the same instance keeps Released terminal; no handler below ever runs on a
            // released state.
            return currentState
        }

        // The when is an expression with no else branch, so it must be exhaustive, and a new
        // action type has to get a branch here before the code compiles.
        return when (action) {
            is AmaliaAudioPlayerStateAction.Error -> {
                onError(
                    currentState = currentState,
                    action = action
                )
            }

            is AmaliaAudioPlayerStateAction.PlayerStateChange -> {
                onPlayerStateChange(
                    currentState = currentState,
                    action = action
                )
            }

            is AmaliaAudioPlayerStateAction.Seek -> {
                onSeek(
                    currentState = currentState,
                    action = action
                )
            }

            is AmaliaAudioPlayerStateAction.Progress -> {
                onProgress(
                    currentState = currentState,
                    action = action
                )
            }

            is AmaliaAudioPlayerStateAction.Stop -> {
                onStop(
                    currentState = currentState
                )
            }

            is AmaliaAudioPlayerStateAction.Pause -> {
                onPause(
                    currentState = currentState
                )
            }

            is AmaliaAudioPlayerStateAction.SetVolume -> {
                onSetVolume(
                    currentState = currentState,
                    action = action
                )
            }

            is AmaliaAudioPlayerStateAction.SetPlaybackSpeed -> {
                // This is the only handler that needs the playable, because whether speed may
                // change depends on the content being live.
                onSetPlaybackSpeed(
                    playable = playable,
                    currentState = currentState,
                    action = action
                )
            }

            is AmaliaAudioPlayerStateAction.Release -> {
                onRelease(
                    currentState = currentState
                )
            }
        }
    }

    private fun onError(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.Error,
    ): AmaliaAudioPlayerState {
        // An error overrides any playback state, Inactive ones included; only Released is
        // protected, by the guard in reduce.
        val amaliaException = playbackExceptionMapper.mapToAmaliaException(action.exception)
        val newPlaybackState = AmaliaAudioPlayerPlaybackState.Content.Error.from(amaliaException)
        return currentState.copy(
            playbackState = newPlaybackState
        )
    }

    private fun onPlayerStateChange(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.PlayerStateChange,
    ): AmaliaAudioPlayerState {
        val currentPlaybackState = currentState.playbackState
        // Buffering takes playWhenReady from the action; the other Content results are built from
        // the current playback state, and an unmapped code yields null.
        val newPlaybackState = when (action.state) {
            // Player.STATE_IDLE
            1 -> AmaliaAudioPlayerPlaybackState.Inactive.Stopped

            // Player.STATE_BUFFERING
            2 -> AmaliaAudioPlayerPlaybackState.Content.Buffering.from(
                playbackState = currentPlaybackState,
                playWhenReady = action.playWhenReady
            )

            // Player.STATE_READY
            3 -> {
                // READY splits on isPlaying: code 3 with isPlaying = true gives Playing, while
                // code 3 with isPlaying = false gives Paused.
                if (action.isPlaying) {
                    AmaliaAudioPlayerPlaybackState.Content.Playing.from(
                        playbackState = currentPlaybackState
                    )
                } else {
                    AmaliaAudioPlayerPlaybackState.Content.Paused.from(
                        playbackState = currentPlaybackState
                    )
                }
            }

            // Player.STATE_ENDED
            4 -> AmaliaAudioPlayerPlaybackState.Content.Completed.from(
                playbackState = currentPlaybackState
            )

            else -> {
                log("Unexpected state received: ${action.state} (isPlaying: ${action.isPlaying})")
                // The null falls through to the elvis below, so an unknown code such as 7 leaves
                // the state untouched after logging.
                null
            }
        } ?: return currentState

        return currentState.copy(
            playbackState = newPlaybackState
        )
    }

    private fun onSeek(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.Seek,
    ): AmaliaAudioPlayerState {
        val playbackState = currentState.playbackState
        // A seek is only recorded for states that carry progress, and a negative target is
        // dropped; for example, position -1 returns currentState unchanged.
        if (playbackState !is AmaliaProgressState || action.position < 0) return currentState

        // Only finite progress takes the target position. Infinite or Unknown progress is kept as
        // it is, but the state still switches to Seeking.
        val seekedProgress = when (val amaliaProgress = playbackState.progress) {
            is AmaliaProgress.Finite -> amaliaProgress.copy(position = action.position)
            AmaliaProgress.Infinite, AmaliaProgress.Unknown -> amaliaProgress
        }

        // playWhenReady is carried over from the previous state, so the Seeking state remembers
        // whether playback was meant to continue.
        val newPlaybackState = AmaliaAudioPlayerPlaybackState.Content.Seeking(
            playWhenReady = playbackState.isPlayWhenReady(),
            progress = seekedProgress
        )

        return currentState.copy(
            playbackState = newPlaybackState
        )
    }

    private fun onProgress(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.Progress,
    ): AmaliaAudioPlayerState {
        // Branch order matters. isLive is checked first, so live content gets Infinite even with a
        // valid position and duration. For example, position 30000 with duration 0 gives Unknown.
        // A bufferedFraction of 1.2, or NaN (which fails the range check), gives Finite with 0f.
        val amaliaProgress = when {
            /**
             * Live content gets infinite progress, so the client can decide whether a progress bar or
             * pause controls should be shown.
             *
             * An invalid position or duration gives unknown progress; an out-of-range buffered fraction
             * is reported as 0.
             */
            action.isLive -> AmaliaProgress.Infinite

            action.position < 0 || action.duration <= 0 -> AmaliaProgress.Unknown

            action.bufferedFraction in 0f..1f -> {
                AmaliaProgress.Finite(
                    position = action.position,
                    duration = action.duration,
                    bufferedFraction = action.bufferedFraction
                )
            }

            else -> {
                AmaliaProgress.Finite(
                    position = action.position,
                    duration = action.duration,
                    bufferedFraction = 0f
                )
            }
        }

        // New progress reaches only the playback states that carry progress; all other states are
        // returned unchanged.
        return currentState.updateProgress(amaliaProgress)
    }

    private fun onStop(
        currentState: AmaliaAudioPlayerState,
    ): AmaliaAudioPlayerState {
        val currentPlaybackState = currentState.playbackState
        // Only Content states can be stopped; an inactive state returns the same instance, so a
        // repeated Stop changes nothing.
        val newPlaybackState = when (currentPlaybackState) {
            is AmaliaAudioPlayerPlaybackState.Content -> {
                AmaliaAudioPlayerPlaybackState.Inactive.Stopped
            }

            is AmaliaAudioPlayerPlaybackState.Inactive.Released,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> {
                null
            }
        } ?: return currentState

        return currentState.copy(
            playbackState = newPlaybackState
        )
    }

    private fun onPause(
        currentState: AmaliaAudioPlayerState,
    ): AmaliaAudioPlayerState {
        // Only Buffering and Playing turn into Paused. Seeking, Completed and Error are left
        // alone, and so are Paused and all Inactive states.
        val newPlaybackState = when (val currentPlaybackState = currentState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                AmaliaAudioPlayerPlaybackState.Content.Paused.from(
                    playbackState = currentState.playbackState
                )
            }

            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Inactive -> {
                null
            }
        } ?: return currentState

        return currentState.copy(
            playbackState = newPlaybackState
        )
    }

    private fun onSetVolume(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.SetVolume,
    ): AmaliaAudioPlayerState {
        // The volume is stored as given; this reducer applies no range check.
        val newPlayerConfigState = currentState.playerConfigState.copy(volume = action.volume)
        return currentState.copy(
            playerConfigState = newPlayerConfigState
        )
    }

    private fun onSetPlaybackSpeed(
        playable: AmaliaAudioPlayable,
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.SetPlaybackSpeed,
    ): AmaliaAudioPlayerState {
        // For live playables the speed request is ignored and the configured speed stays as it
        // was.
        if (playable.isLive) return currentState

        val newPlayerConfigState = currentState.playerConfigState.copy(speed = action.speed)
        return currentState.copy(
            playerConfigState = newPlayerConfigState
        )
    }

    /**
     * Release is accepted from every non-released state. After it, reduce ignores all actions and
     * the state machine clears its listeners.
     */
    private fun onRelease(currentState: AmaliaAudioPlayerState): AmaliaAudioPlayerState {
        return currentState.copy(
            playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released
        )
    }

    private fun AmaliaAudioPlayerState.updateProgress(amaliaProgress: AmaliaProgress): AmaliaAudioPlayerState {
        // The safe cast acts as a filter: states that don't carry progress, including every
        // Inactive state, return this unchanged.
        val playbackState = playbackState as? AmaliaAudioProgressState ?: return this
        // Each Content variant is copied on its own because copy is specific to each type.
        val newPlaybackState = when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> {
                playbackState.copy(
                    progress = amaliaProgress
                )
            }

            is AmaliaAudioPlayerPlaybackState.Content.Completed -> {
                playbackState.copy(
                    progress = amaliaProgress
                )
            }

            is AmaliaAudioPlayerPlaybackState.Content.Paused -> {
                playbackState.copy(
                    progress = amaliaProgress
                )
            }

            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                playbackState.copy(
                    progress = amaliaProgress
                )
            }

            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> {
                // Seeking keeps its seek-target progress. Progress ticks are ignored here until a
                // player state change moves the state out of Seeking.
                playbackState
            }
        } ?: return this

        return copy(
            playbackState = newPlaybackState
        )
    }
}
