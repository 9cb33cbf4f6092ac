/*
 * Read-only extension properties that pull progress, subtitle cues and buffering, paused or
 * playing flags out of a player state by type-checking its playbackState. Progress and cue
 * accessors return null when the state does not implement AmaliaProgressState or
 * AmaliaVideoSubtitleState, so callers need no casts. The three flag properties treat the Ad and
 * Content variants of each state alike.
 */
package nl.garnolin.mcdpg.amalia.player.video.ext

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaSubtitleCues
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSubtitleState

/**
 * Yields null both when the state carries no progress and when its progress is a variant other
 * than Finite, such as Unknown.
 */
val AmaliaVideoPlayerState.finiteProgressOrNull: AmaliaProgress.Finite?
    get() = playbackState.let { it as? AmaliaProgressState }?.progress as? AmaliaProgress.Finite

val AmaliaVideoPlayerState.progressOrNull: AmaliaProgress?
    get() = playbackState.progressOrNull

/**
 * Substitutes AmaliaProgress.Unknown when the state has no progress, so callers always get a
 * non-null value.
 */
val AmaliaVideoPlayerPlaybackState.progressOrUnknown: AmaliaProgress
    get() = progressOrNull ?: AmaliaProgress.Unknown

val AmaliaVideoPlayerState.subtitleCuesOrNull: AmaliaSubtitleCues?
    get() = playbackState.subtitleCuesOrNull

val AmaliaVideoPlayerState.isBuffering: Boolean
    get() = playbackState is AmaliaVideoPlayerPlaybackState.Ad.Buffering ||
            playbackState is AmaliaVideoPlayerPlaybackState.Content.Buffering

val AmaliaVideoPlayerState.isPaused: Boolean
    get() = playbackState is AmaliaVideoPlayerPlaybackState.Ad.Paused ||
            playbackState is AmaliaVideoPlayerPlaybackState.Content.Paused

val AmaliaVideoPlayerState.isPlaying: Boolean
    get() = playbackState is AmaliaVideoPlayerPlaybackState.Ad.Playing ||
            playbackState is AmaliaVideoPlayerPlaybackState.Content.Playing

val AmaliaVideoPlayerPlaybackState.subtitleCuesOrNull: AmaliaSubtitleCues?
    get() = (this as? AmaliaVideoSubtitleState)?.subtitleCues

val AmaliaVideoPlayerPlaybackState.progressOrNull: AmaliaProgress?
    get() = (this as? AmaliaProgressState)?.progress
