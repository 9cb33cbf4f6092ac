/*
 * Exposes ElveNiaEmbedLoadingPlaceholder through an internal composable. LoadingBackgroundLambda
 * uses it as its button content.
 */
package app.elvenia.ui

import androidx.compose.runtime.Composable
import app.audio.controlbutton.ElveNiaEmbedLoadingPlaceholder

@Suppress("unused")
internal object LoadingPlaceholderLambda {
    @Composable
    internal fun LoadingPlaceholderPreview() {
        ElveNiaEmbedLoadingPlaceholder()
    }
}
