/*
 * Wraps article text content in a full-width box with 15 dp padding on both sides, so every text
 * component uses the same horizontal inset.
 */
package container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The row a text component of an article sits in, so text components line up alike. */
@Composable
fun SingleArticleComponentRow(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(horizontal = 15.dp)) { content() }
}
