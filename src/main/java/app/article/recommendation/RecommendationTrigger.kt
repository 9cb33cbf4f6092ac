/*
 * Runs onInit once when this composable enters composition; because the key is Unit, recomposition
 * does not rerun it.
 */
package app.article.recommendation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun RecommendationTrigger(
    onInit: () -> Unit
) {
    LaunchedEffect(Unit) {
        onInit.invoke()
    }
}
