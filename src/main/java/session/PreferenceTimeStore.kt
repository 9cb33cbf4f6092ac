/*
 * Records and reads the time the app was last left, as a single long in shared preferences, taking
 * the time from an injectable clock.
 */
package session

import android.content.SharedPreferences

/**
 * Simple app visit tracker, based on Android shared preferences
 */
class PreferenceTimeStore(
    private val preferences: SharedPreferences,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() }
): AppVisitTracker {

    override fun saveLeftAppTime() {
        val editor = preferences.edit()
        editor.putLong("last_left_app_time", getCurrentTime.invoke())
        // apply() writes in the background, so a read right away still sees the new value in
        // memory.
        editor.apply()
    }

    override fun getLastLeftAppTime(): Long {
        // Returns 0 when no time was ever saved.
        return preferences.getLong("last_left_app_time", 0L)
    }
}
