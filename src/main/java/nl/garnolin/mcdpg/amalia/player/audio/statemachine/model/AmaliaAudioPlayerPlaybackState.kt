/*
 * Models audio playback as a closed hierarchy. Inactive states hold nothing, and every Content
 * state except Error carries progress through AmaliaAudioProgressState. The from factories build
 * the next state from the one it replaces and take its progress through getProgressOrUnknown, so a
 * reducer never passes progress by hand. Seeking has no factory and always gets its progress
 * explicitly.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

/**
 * Playback state of an audio playable: Inactive (no content loaded) or Content (content loaded,
 * with progress where there is any).
 */
public sealed interface AmaliaAudioPlayerPlaybackState {

    /**
     * None of these implement AmaliaAudioProgressState, so any progress reached is dropped on
     * entering them, Stopped included.
     */
    public sealed interface Inactive : AmaliaAudioPlayerPlaybackState {
        public data object Unstarted : Inactive
        public data object Stopped : Inactive
        public data object Released : Inactive
    }

    public sealed interface Content : AmaliaAudioPlayerPlaybackState {

        /**
         * playWhenReady records whether playback should go on once buffering ends, as the state
         * change reported it.
         */
        public data class Buffering(
            val playWhenReady: Boolean,
            override val progress: AmaliaProgress,
        ) : Content, AmaliaAudioProgressState {
            public companion object {
                /** Keeps the progress of the state it replaces. */
                public fun from(playbackState: AmaliaAudioPlayerPlaybackState, playWhenReady: Boolean): Buffering =
                    Buffering(playWhenReady = playWhenReady, progress = playbackState.getProgressOrUnknown())
            }
        }

        public data class Playing(override val progress: AmaliaProgress) : Content, AmaliaAudioProgressState {
            public companion object {
                public fun from(playbackState: AmaliaAudioPlayerPlaybackState): Playing =
                    Playing(progress = playbackState.getProgressOrUnknown())
            }
        }

        public data class Paused(override val progress: AmaliaProgress) : Content, AmaliaAudioProgressState {
            public companion object {
                public fun from(playbackState: AmaliaAudioPlayerPlaybackState): Paused =
                    Paused(progress = playbackState.getProgressOrUnknown())
            }
        }

        /**
         * Has no from factory, so whoever builds it supplies the progress directly.
         */
        public data class Seeking(
            val playWhenReady: Boolean,
            override val progress: AmaliaProgress,
        ) : Content, AmaliaAudioProgressState

        public data class Completed(override val progress: AmaliaProgress) : Content, AmaliaAudioProgressState {
            public companion object {
                public fun from(playbackState: AmaliaAudioPlayerPlaybackState): Completed =
                    Completed(progress = playbackState.getProgressOrUnknown())
            }
        }

        /**
         * Carries no progress, so a from call made on an Error state cannot inherit any progress
         * from it.
         */
        public data class Error(val exception: AmaliaException) : Content {
            public companion object {
                public fun from(exception: AmaliaException): Error = Error(exception)
            }
        }
    }
}
