/*
 * Lays out an optional small label and a horizontal line in one row, centred vertically.
 */
package app.section

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The line between two teasers of a section, with [text] before it when given. */
@Composable
fun DividerRow(modifier: Modifier, text: String?) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Without text the line fills the whole row; with text the label keeps its own width plus
        // 8dp, and weight(1f) gives the rest to the line.
        text?.let { Text(it, fontSize = 12.sp, modifier = Modifier.padding(end = 8.dp)) }
        Divider(Modifier.weight(1f))
    }
}
