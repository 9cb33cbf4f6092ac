/*
 * Sets a window's status bar color and icon appearance through an insets controller fetched once
 * from the window and view. applyStatusBarColor sets the icon appearance first, then writes the
 * color, running it through the caller's transform when light icons are requested but the
 * controller does not report a light appearance.
 */
package app.statusbar

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

/**
 * Applies the status bar color and icon appearance to a window.
 */
internal class StatusBarColorController(
    private val view: View,
    private val window: Window?,
) : StatusBarController {
    private val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun applyStatusBarColor(
        color: Color,
        lightIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setLightIcons(lightIcons)
        // With no window, the controller is also null, so the icon call above does nothing and no
        // color is written.
        val targetWindow = window ?: return

        var resolvedColor = color
        if (lightIcons && insetsController?.isAppearanceLightStatusBars != true) {
            resolvedColor = transformColorForLightContent(resolvedColor)
        }

        targetWindow.statusBarColor = resolvedColor.toArgb()
    }

    fun setLightIcons(lightIcons: Boolean) {
        insetsController?.isAppearanceLightStatusBars = lightIcons
    }
}
