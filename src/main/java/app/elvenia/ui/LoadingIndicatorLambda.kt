/*
 * Wraps ElveNiaEmbedLoadingIndicator in a private composable that takes no parameters.
 */
package app.elvenia.ui

import androidx.compose.runtime.Composable

object LoadingIndicatorLambda {
    @Composable
    private fun LoadingIndicatorPreview() {
        ElveNiaEmbedLoadingIndicator()
    }
}
