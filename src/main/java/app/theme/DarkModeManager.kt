/*
 * Tells whether the app currently shows dark mode, and saves and applies a user's night-mode
 * choice. isDarkModeActive reads the AppCompat default mode and falls back to the device
 * configuration unless the mode is explicitly on, off or auto-battery. applyNightMode stores the
 * choice, sets the AppCompat mode, then reports it to analytics.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import app.analytics2.Analytics2
import app.preferences.SharedPreferencesProvider
import com.pritefen.R

object DarkModeManager {
    private fun isSystemInDarkMode(): Boolean {
        // Resources.getSystem() carries the device configuration rather than the app's, so
        // app-level overrides do not change this result.
        return Resources.getSystem().configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun isDarkModeActive(): Boolean {
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> false
            // Auto-battery counts as dark without checking whether battery saver is on.
            AppCompatDelegate.MODE_NIGHT_YES,
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY,
            -> true
            else -> isSystemInDarkMode()
        }
    }

    fun getThemeValue() = if (isDarkModeActive()) "dark" else "light"

    fun applyNightMode(
        appDarkMode: NightMode,
        context: Context,
    ) {
        SharedPreferencesProvider.getPreferences(context)
            .edit()
            .putString(
                context.getString(R.string.preference_night_mode_key),
                context.getString(appDarkMode.preferenceKey),
            ).apply()
        AppCompatDelegate.setDefaultNightMode(appDarkMode.appDelegateMode)

        logDarkModeChange(appDarkMode)
    }

    private fun logDarkModeChange(appDarkMode: NightMode) {
        Analytics2.sendEvent("clicks", hashMapOf("darkModeSettings" to appDarkMode.analytics))
        Analytics2.notifyValue("darkModeSettings", appDarkMode.analytics)
    }
}
