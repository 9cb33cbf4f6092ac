/*
 * Extension helpers that read progress and play-when-ready intent out of an audio playback state.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState

/**
 * Only states implementing AmaliaProgressState carry progress, and every other state yields null.
 */
public fun AmaliaAudioPlayerPlaybackState.getProgressOrNull(): AmaliaProgress? {
    return if (this is AmaliaProgressState) {
        progress
    } else {
        null
    }
}

/**
 * Falls back to AmaliaProgress.Unknown, so callers never have to handle null.
 */
public fun AmaliaAudioPlayerPlaybackState.getProgressOrUnknown(): AmaliaProgress {
    return getProgressOrNull() ?: AmaliaProgress.Unknown
}

/**
 * Playing always counts as wanting playback, Buffering and Seeking keep their own flag, and
 * Completed, Error, Paused and Inactive return false.
 */
internal fun AmaliaAudioPlayerPlaybackState.isPlayWhenReady(): Boolean {
    return when (this) {
        is AmaliaAudioPlayerPlaybackState.Content.Playing -> true

        is AmaliaAudioPlayerPlaybackState.Content.Buffering -> playWhenReady
        is AmaliaAudioPlayerPlaybackState.Content.Seeking -> playWhenReady

        is AmaliaAudioPlayerPlaybackState.Content.Completed,
        is AmaliaAudioPlayerPlaybackState.Content.Error,
        is AmaliaAudioPlayerPlaybackState.Content.Paused,
        is AmaliaAudioPlayerPlaybackState.Inactive -> false
    }
}
