/*
 * Returns the default SharedPreferences for the context's package, so any context of the app
 * reaches the same file.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The app's default preferences file (settings such as night mode and push opt-in state).
 */
object SharedPreferencesProvider {
    fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
