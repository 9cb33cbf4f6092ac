/*
 * Models video playback as a closed hierarchy of Inactive, Ad and Content states. The states that
 * carry progress implement AmaliaVideoProgressState, and the active content states also implement
 * AmaliaVideoSubtitleState. The companion's extension functions are the transitions: called on the
 * current state, they build the next one and carry progress and cues over from it. Completed and
 * Error states carry neither.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.ext.progressOrUnknown
import nl.garnolin.mcdpg.amalia.player.video.ext.subtitleCuesOrNull

/**
 * Playback state of a video player: Inactive, playing an ad, or playing the content.
 */
public sealed interface AmaliaVideoPlayerPlaybackState {

    public sealed interface Inactive : AmaliaVideoPlayerPlaybackState {
        public data object Unstarted : Inactive
        /**
         * Unlike Unstarted and Released, Stopped keeps the progress reached, so a later transition
         * can carry it on.
         */
        public data class Stopped(override val progress: AmaliaProgress) : Inactive, AmaliaVideoProgressState
        public data object Released : Inactive
    }

    /**
     * Ad states may carry progress but never subtitle cues; Completed and Error carry nothing.
     */
    public sealed interface Ad : AmaliaVideoPlayerPlaybackState {
        public data class Buffering(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState
        public data class Playing(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState
        public data class Paused(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState
        public data object Completed : Ad
        public data class Error(val exception: AmaliaException) : Ad
    }

    /**
     * The four active content states hold both progress and the current subtitle cues.
     */
    public sealed interface Content : AmaliaVideoPlayerPlaybackState {
        public data class Buffering(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        public data class Playing(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        public data class Paused(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        public data class Seeking(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        public data object Completed : Content
        public data class Error(val exception: AmaliaException) : Content
    }

    /**
     * Transitions: the new state keeps the progress and subtitle cues of the state it replaces,
     * unless given.
     */
    public companion object {
        /**
         * When subtitleCuesOrNull gives null, an empty cue list is used instead, so content states
         * always hold a non-null list even when entered from a state without cues.
         */
        private val AmaliaVideoPlayerPlaybackState.cuesOrEmpty: AmaliaSubtitleCues
            get() = subtitleCuesOrNull ?: AmaliaSubtitleCues(emptyList())

        /**
         * Called on a state with progress, this keeps that progress; called on one without, it
         * uses whatever progressOrUnknown yields for it.
         */
        public fun AmaliaVideoPlayerPlaybackState.toIdleStopped(): Inactive.Stopped =
            Inactive.Stopped(progressOrUnknown)

        /**
         * Ad transitions keep only progress, and any cues of the previous state are dropped
         * because ad states hold none.
         */
        public fun AmaliaVideoPlayerPlaybackState.toAdBuffering(): Ad.Buffering = Ad.Buffering(progressOrUnknown)

        public fun AmaliaVideoPlayerPlaybackState.toAdPlaying(): Ad.Playing = Ad.Playing(progressOrUnknown)

        public fun AmaliaVideoPlayerPlaybackState.toAdPaused(): Ad.Paused = Ad.Paused(progressOrUnknown)

        /**
         * Default arguments are read from the receiver: Content.Playing(p,
         * cues).toContentBuffering() gives Content.Buffering(p, cues), while
         * toContentBuffering(progress = q) gives Content.Buffering(q, cues).
         */
        public fun AmaliaVideoPlayerPlaybackState.toContentBuffering(
            progress: AmaliaProgress = progressOrUnknown,
            subtitleCues: AmaliaSubtitleCues = cuesOrEmpty,
        ): Content.Buffering = Content.Buffering(progress, subtitleCues)

        public fun AmaliaVideoPlayerPlaybackState.toContentPlaying(
            progress: AmaliaProgress = progressOrUnknown,
            subtitleCues: AmaliaSubtitleCues = cuesOrEmpty,
        ): Content.Playing = Content.Playing(progress, subtitleCues)

        public fun AmaliaVideoPlayerPlaybackState.toContentPaused(
            progress: AmaliaProgress = progressOrUnknown,
            subtitleCues: AmaliaSubtitleCues = cuesOrEmpty,
        ): Content.Paused = Content.Paused(progress, subtitleCues)

        public fun AmaliaVideoPlayerPlaybackState.toContentSeeking(
            progress: AmaliaProgress = progressOrUnknown,
            subtitleCues: AmaliaSubtitleCues = cuesOrEmpty,
        ): Content.Seeking = Content.Seeking(progress, subtitleCues)
    }
}
