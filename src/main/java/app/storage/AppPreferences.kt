/*
 * Writes to the default preferences with apply, so each write is committed asynchronously.
 */
package app.storage

import app.preferences.SharedPreferencesProvider
import com.pritefen.MainApplication

/**
 * The app's default preferences, for code that has no context at hand; usable once
 * MainApplication has been created.
 */
object AppPreferences {
    /**
     * A getter rather than a stored value: each call fetches the preferences again through the
     * application instance.
     */
    private val preferences
        get() = SharedPreferencesProvider.getPreferences(MainApplication.instance)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
