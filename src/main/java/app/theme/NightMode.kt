/*
 * Maps each selectable night mode to its preference string resource, its AppCompat mode, its
 * rnValue string and its analytics label. Saved preferences are turned back into a mode by
 * comparing them with each entry's resolved resource string.
 */
package app.theme

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import app.preferences.SharedPreferencesProvider
import com.pritefen.R

enum class NightMode(
        @StringRes val preferenceKey: Int,
        @AppCompatDelegate.NightMode val appDelegateMode: Int,
        val rnValue: String,
        val analytics: String
) {
    NIGHT_OFF(R.string.preference_night_off, AppCompatDelegate.MODE_NIGHT_NO, "light", "off"),
    NIGHT_ON(R.string.preference_night_on, AppCompatDelegate.MODE_NIGHT_YES, "dark", "on"),
    NIGHT_AUTO(R.string.preference_night_auto, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "automatic", "auto");

    companion object {
        fun getSavedNightMode(context: Context): NightMode {
            val prefValue = SharedPreferencesProvider.getPreferences(context)
                    .getString(
                        context.getString(R.string.preference_night_mode_key),
                        context.getString(R.string.preference_night_mode_default),
                    ) ?: context.getString(R.string.preference_night_mode_default)
            return findByPreferenceValue(context, prefValue)
        }

        fun findByPreferenceValue(context: Context, saved: String): NightMode {
            // A saved string matching no entry's resource, such as a stale or unknown value,
            // yields NIGHT_AUTO.
            return entries.firstOrNull { context.getString(it.preferenceKey) == saved } ?: NIGHT_AUTO
        }
    }
}
