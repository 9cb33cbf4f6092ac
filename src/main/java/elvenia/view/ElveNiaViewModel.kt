/*
 * Bridges one embed's article audio player to Compose. The view model exposes the player's state
 * and forwards taps to it, and ElveNiaUiContent maps that state to the loading, fetched or error
 * view. release() is the only place where the player is disposed.
 */
package elvenia.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.elvenia.ui.ElveNiaEmbedError
import app.elvenia.ui.ElveNiaEmbedFetched
import app.elvenia.ui.ElveNiaEmbedLoadingIndicator
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGElveNiaState
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGElveNiaPlayer
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGElveNiaPlayerProvider

/** An article id handed to the embed's audio queue. */
typealias MCDPGInitialWord = String

/** Holds the article audio player of one embed and hands its state and actions to the UI. */
class ElveNiaViewModel(metadata: MCDPGElveNiaMetadata) {
    /**
     * Taken once from MCDPGElveNiaPlayerProvider for this metadata; every action below goes to it.
     */
    private val player: MCDPGElveNiaPlayer = MCDPGElveNiaPlayerProvider.get(metadata)

    /**
     * Collects the player's state inside composition, so the caller recomposes on each new state;
     * it can only be called from a composable.
     */
    @Composable
    fun uiState(): MCDPGElveNiaState = player.state.collectAsState().value

    fun onPauseClick() = player.pause()

    fun onPlayClick() = player.play()

    fun retryFetch() = player.retryFetch()

    fun release() = player.dispose()

    /** The given articles follow this one in the audio queue. */
    fun load(words: List<MCDPGInitialWord>) =
        player.setRecommendations(words.map { MCDPGElveNiaMetadata(it, "", "", "", false) })
}

@Composable
fun MCDPGElveNiaState.ElveNiaUiContent(onPauseClick: () -> Unit, onPlayClick: () -> Unit, onRetryClick: () -> Unit) {
    when (this) {
        // Only the error view gets the retry action; the ready state itself goes to the fetched
        // view together with pause and play.
        MCDPGElveNiaState.Loading -> ElveNiaEmbedLoadingIndicator()
        is MCDPGElveNiaState.Ready -> ElveNiaEmbedFetched(this, onPauseClick, onPlayClick)
        is MCDPGElveNiaState.Error -> ElveNiaEmbedError(onRetryClick)
    }
}
