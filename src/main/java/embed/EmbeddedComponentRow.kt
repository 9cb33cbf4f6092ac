/*
 * Centres an embed in a full-width box with 5 dp above and below, so every embed gets the same row
 * spacing whatever its own width.
 */
package embed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The full-width row an embed of an article (snippet, video, tweet) sits in. */
@Composable
fun EmbeddedComponentRow(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(vertical = 5.dp), contentAlignment = Alignment.Center) { content() }
}
