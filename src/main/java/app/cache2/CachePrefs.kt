/*
 * Reads and writes float values by key in a private preferences file named "cache", which is
 * opened lazily on the first get or put.
 */
package app.cache2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

public class CachePrefs(private val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("cache", Context.MODE_PRIVATE)
    }

    public fun getCachedFloat(key: String): Float? {
        // The key is checked first so that a missing key gives null rather than the 0f default.
        if (!prefs.contains(key)) return null
        return prefs.getFloat(key, 0f)
    }

    public fun putCachedFloat(key: String, value: Float) {
        prefs.edit {
            putFloat(key, value)
        }
    }

    public companion object

}
