package session

import android.content.SharedPreferences

/**
 * Factory creating the time store backed by shared preferences
 */
object TimeStoreFactory {
    /**
     * The returned store reads the system clock.
     */
    fun createTimeStore(preferences: SharedPreferences): AppVisitTracker {
        return PreferenceTimeStore(preferences)
    }
}
