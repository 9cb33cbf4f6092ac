package elvenia.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata

@Composable
fun ElveNiaEmbedInternal(
    metadata: MCDPGElveNiaMetadata,
    initialWords: List<MCDPGInitialWord>? = null
) {
    // One view model per metadata; when metadata changes or the embed leaves, the view model it
    // replaces is released.
    val viewModel = remember(metadata) { ElveNiaViewModel(metadata) }
    DisposableEffect(viewModel) {
        onDispose { viewModel.release() }
    }
    // Keyed on the current view model so words are loaded again into each new instance after
    // metadata changes; a null list loads nothing.
    LaunchedEffect(initialWords, viewModel) {
        initialWords?.let { words -> viewModel.load(words) }
    }
    viewModel.uiState().ElveNiaUiContent(
        onPauseClick = viewModel::onPauseClick,
        onPlayClick = viewModel::onPlayClick,
        onRetryClick = viewModel::retryFetch
    )
}
