/*
 * Maps a MCDPGElveNiaState.Ready onto ElveNiaEmbedReady. It turns the playback state into a
 * Boolean and passes the duration and both callbacks on unchanged.
 */
package app.elvenia.ui

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGElveNiaPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGElveNiaState

@Composable
internal fun ElveNiaEmbedFetched(
    state: MCDPGElveNiaState.Ready,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit,
) {
    // This when has no else branch, so a new playback state value stops compiling here until it is
    // mapped.
    val isPlaying = when (state.playbackState) {
        MCDPGElveNiaPlaybackState.Playing -> true
        MCDPGElveNiaPlaybackState.Paused -> false
    }
    ElveNiaEmbedReady(
        remainingDuration = state.remainingDuration,
        isPlaying = isPlaying,
        onPauseClick = onPauseClick,
        onPlayClick = onPlayClick,
    )
}
