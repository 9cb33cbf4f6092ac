/*
 * Declares one call that takes the bar colour, the icon choice, and a function that maps a colour
 * for light content.
 */
package app.statusbar

import androidx.compose.ui.graphics.Color

/** Sets the status bar color and whether its icons are drawn for a light background. */
interface StatusBarController {
    fun applyStatusBarColor(
        color: Color,
        lightIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )
}
