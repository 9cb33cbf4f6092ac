/*
 * State-level counterparts that reach progress through the nested playbackState.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState

internal fun AmaliaAudioPlayerState.getProgressOrNull(): AmaliaProgress? {
    return (playbackState as? AmaliaProgressState)?.progress
}

/**
 * Returns null both when no progress exists and when the progress is not the Finite subtype.
 */
internal fun AmaliaAudioPlayerState.getFiniteProgressOrNull(): AmaliaProgress.Finite? {
    return getProgressOrNull() as? AmaliaProgress.Finite
}
