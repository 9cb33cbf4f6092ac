/*
 * Draws the embed row's loading state from the shared pieces: background, divider bar, loading
 * progress bar and control button.
 */
package app.elvenia.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.controlbutton.ElveNiaEmbedControlButton
import app.audio.controlbutton.ElveNiaEmbedLoadingPlaceholder
import app.elvenia.embed.ElveNiaEmbedBackground
import app.elvenia.embed.ElveNiaEmbedSpacer
import app.elvenia.progress.ElveNiaLoadingProgressBar

/** The ready row's outline with a loading bar and a placeholder button whose tap does nothing. */
@Composable
internal fun ElveNiaEmbedLoadingIndicator() {
    ElveNiaEmbedBackground {
        ElveNiaEmbedSpacer()
        // Fixed 15 dp gaps on both sides of the bar.
        Spacer(modifier = Modifier.width(15.dp))
        // weight(1f) gives the bar all the width left after the fixed pieces. It is available
        // because the background's content runs in RowScope.
        ElveNiaLoadingProgressBar(modifier = Modifier.weight(1f).height(6.dp))
        Spacer(modifier = Modifier.width(15.dp))
        // The empty onClick keeps the button's size and place while a tap does nothing.
        ElveNiaEmbedControlButton(onClick = {}, content = { ElveNiaEmbedLoadingPlaceholder() })
    }
}
