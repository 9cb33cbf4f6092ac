/*
 * Draws the intro text of a settings list at 14sp, inset 16dp at the sides and 12dp above and
 * below.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The explanatory text at the top of a settings list.
 */
@Composable
fun settingsDescription(text: String) {
    Text(text = text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), fontSize = 14.sp)
}
