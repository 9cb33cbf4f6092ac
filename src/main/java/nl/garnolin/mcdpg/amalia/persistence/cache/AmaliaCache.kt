/*
 * Wraps one private SharedPreferences file with typed getters and setters. Objects are turned into
 * JSON with the shared Gson instance and saved as strings.
 */
package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Synchronous key/value cache of the SDK, kept in its own SharedPreferences file. Objects are
 * stored as Gson JSON under "<key>_json".
 */
public class AmaliaCache(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    public val gson: Gson = Gson()

    public fun getString(key: String, defaultValue: String? = null): String? =
        preferences.getString(key, defaultValue)

    public fun setString(key: String, value: String?) {
        // apply() updates memory at once and writes to disk in the background; a null value
        // removes the key.
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Throws ClassCastException if the key holds a value of another type.
     */
    public fun getFloat(key: String, defaultValue: Float): Float =
        preferences.getFloat(key, defaultValue)

    public fun setFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    /**
     * For key "user" the JSON is stored under "user_json". A null value is saved as the text null.
     */
    public fun setObject(key: String, value: Any?) {
        setString("${key}_json", gson.toJson(value))
    }

    private companion object {
        const val PREFERENCES_NAME = "amalia_cache"
    }
}
