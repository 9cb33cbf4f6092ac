/*
 * Builds a loading version of the embed row, with the same spacer layout as the ready and error
 * rows. A thinner loading progress bar and an inert control button holding the loading placeholder
 * take the place of the live controls.
 */
package app.elvenia.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.elvenia.embed.ElveNiaEmbedSpacer
import app.elvenia.progress.ElveNiaLoadingProgressBar
import app.audio.controlbutton.ElveNiaEmbedControlButton

private object LoadingBackgroundLambda {
    /**
     * As a private RowScope extension inside a private object, this can only be called from inside
     * this object, within a row.
     */
    @Composable
    private fun RowScope.LoadingBackgroundPreview() {
        ElveNiaEmbedSpacer()

        Spacer(modifier = Modifier.width(15.dp))

        // Height is 6.dp here, against 20.dp for the ready progress bar.
        ElveNiaLoadingProgressBar(
            modifier = Modifier
                .weight(1f)
                .height(6.dp),
        )

        Spacer(modifier = Modifier.width(15.dp))

        // The empty onClick makes the button inert while loading.
        ElveNiaEmbedControlButton(
            onClick = {},
            content = { LoadingPlaceholderLambda.LoadingPlaceholderPreview() },
        )
    }
}
