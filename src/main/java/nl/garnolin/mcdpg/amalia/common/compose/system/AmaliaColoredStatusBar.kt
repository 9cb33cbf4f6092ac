/*
 * Sets the status bar color and icon tone from Compose through Accompanist's system UI controller.
 */
package nl.garnolin.mcdpg.amalia.common.compose.system

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun AmaliaColoredStatusBar(color: Color, darkIcons: Boolean) {
    val systemUiController = rememberSystemUiController()
    // Keyed on both arguments, so the bar is set on entry and again only when color or darkIcons
    // changes.
    LaunchedEffect(color, darkIcons) {
        systemUiController.setStatusBarColor(
            color = color,
            darkIcons = darkIcons
        )
    }
}
