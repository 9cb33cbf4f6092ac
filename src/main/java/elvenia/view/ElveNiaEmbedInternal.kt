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
    // The remembered view model is the initial one, and the effect replaces it on first run and on
    // every metadata change, so the effect's view model is what gets released.
    val viewModel = remember { mutableStateOf(ElveNiaViewModel(metadata)) }
    DisposableEffect(metadata) {
        viewModel.value = ElveNiaViewModel(metadata)
        // Releases whichever view model is current when the effect leaves
        onDispose { viewModel.value.release() }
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
