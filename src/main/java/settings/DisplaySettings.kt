/*
 * DarkModeManager is asked on every call, so the answer follows the current dark mode.
 */
package settings

import app.theme.DarkModeManager

/** Display choices of the shared popups: a dark surface gets the thicker border so the popup's edge shows. */
object DisplaySettings {
    fun useThickBorders(): Boolean = DarkModeManager.isDarkModeActive()
}
