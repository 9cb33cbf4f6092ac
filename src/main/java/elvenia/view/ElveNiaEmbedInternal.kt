package elvenia.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata

@Composable
fun ElveNiaEmbedInternal(
    metadata: MCDPGElveNiaMetadata,
    initialWords: List<MCDPGInitialWord>? = null
) {
    // The remembered view model is the initial one, and the effect replaces it on every metadata
    // change after the current one has been released, so the current view model is what gets released.
    val viewModel = remember { mutableStateOf(ElveNiaViewModel(metadata)) }
    val released = remember { mutableStateOf(false) }
    DisposableEffect(metadata) {
        if (released.value) {
            viewModel.value = ElveNiaViewModel(metadata)
            released.value = false
        }
        // Releases whichever view model is current when the effect leaves
        onDispose {
            viewModel.value.release()
            released.value = true
        }
    }
    // Keyed on the current view model so words are loaded again into each new instance after
    // metadata changes; a null list loads nothing.
    LaunchedEffect(initialWords, viewModel.value) {
        initialWords?.let { words -> viewModel.value.load(words) }
    }
    viewModel.value.uiState().ElveNiaUiContent(
        onPauseClick = viewModel.value::onPauseClick,
        onPlayClick = viewModel.value::onPlayClick,
        onRetryClick = viewModel.value::retryFetch
    )
}
