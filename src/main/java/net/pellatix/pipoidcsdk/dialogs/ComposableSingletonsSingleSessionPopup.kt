/*
 * Provides a single RowScope composable lambda that draws a fixed label at 16sp, created once as a
 * top-level value and reused.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

val `singleSessionLambda1`: @Composable RowScope.() -> Unit = {
    Text("Melding sluiten", style = TextStyle(fontSize = 16.sp))
}
