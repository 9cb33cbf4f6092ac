/*
 * Chooses the status bar icon tone for the activity window, taking one setting for light system
 * theme and another for dark.
 */
package nl.garnolin.mcdpg.amalia.common.compose.system

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.core.app.ComponentActivity
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun ComponentActivity.AmaliaStatusBarAppearance(
    lightMode: AmaliaStatusBarTheme = AmaliaStatusBarTheme.DARK,
    darkMode: AmaliaStatusBarTheme = AmaliaStatusBarTheme.LIGHT,
) {
    val view = LocalView.current
    val windowInsetsController = WindowInsetsControllerCompat(window, view)

    if (isSystemInDarkTheme()) {
        windowInsetsController.setAppearance(darkMode)
    } else {
        windowInsetsController.setAppearance(lightMode)
    }
}

private fun WindowInsetsControllerCompat.setAppearance(theme: AmaliaStatusBarTheme) {
    when (theme) {
        // The theme names the icon tone: LIGHT clears isAppearanceLightStatusBars, giving light
        // icons for a dark bar, and DARK sets it, giving dark icons.
        AmaliaStatusBarTheme.LIGHT -> isAppearanceLightStatusBars = false
        AmaliaStatusBarTheme.DARK -> isAppearanceLightStatusBars = true
    }
}

enum class AmaliaStatusBarTheme {
    LIGHT,
    DARK
}
