/*
 * Models the article audio UI as Loading, Ready with remaining duration and playback state, or
 * Error carrying the failure as a Throwable.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.model

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

sealed interface MCDPGElveNiaState {
    data object Loading : MCDPGElveNiaState
    data class Ready(
        val remainingDuration: AmaliaAccessibleDuration,
        val playbackState: MCDPGElveNiaPlaybackState
    ) : MCDPGElveNiaState

    data class Error(val error: Throwable) : MCDPGElveNiaState
}
