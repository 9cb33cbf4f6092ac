/*
 * Two variants of the embed progress bar that differ only in their drawable. The regular bar uses
 * the wave; the loading bar uses the line, as the loading indicator does.
 */
package app.elvenia.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elvenia.progressbar.ElveNiaEmbedProgressBar
import elvenia.R

@Composable
internal fun ElveNiaProgressBar(modifier: Modifier = Modifier) =
    ElveNiaEmbedProgressBar(iconRes = R.drawable.elvenia_progress_wave, modifier = modifier)

@Composable
internal fun ElveNiaLoadingProgressBar(modifier: Modifier = Modifier) =
    ElveNiaEmbedProgressBar(iconRes = R.drawable.elvenia_progress_line, modifier = modifier)
