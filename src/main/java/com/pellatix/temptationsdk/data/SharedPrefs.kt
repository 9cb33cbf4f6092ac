/*
 * Persists SDK state in one private SharedPreferences file: a tracking ID, device density, a test
 * parameter, the last app version, and the activation and update dates. Each property reads from
 * preferences on every access and writes through apply(), so writes reach disk in the background
 * but later reads see them at once. Dates are stored as epoch milliseconds, and an absent key
 * reads back as null.
 */
package com.pellatix.temptationsdk.data

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

internal class SharedPrefs(val context: Context) {

    companion object {
        private const val PREFS_NAME = "prefs"

        /**
         * Keys carry the package prefix so they stay distinct inside the generically named prefs
         * file.
         */
        private const val TRACKING_ID = "com.pellatix.temptationsdk.TRACKING_ID"
        private const val APP_ACTIVATION_DATE = "com.pellatix.temptationsdk.APP_ACTIVATION_DATE"
        private const val APP_LAST_VERSION = "com.pellatix.temptationsdk.APP_LAST_VERSION"
        private const val APP_UPDATE_DATE = "com.pellatix.temptationsdk.APP_UPDATE_DATE"

        private const val TEST_PARAM_ID = "com.pellatix.temptationsdk.TEST_PARAM_ID"
        private const val DEVICE_DENSITY = "com.pellatix.temptationsdk.DEVICE_DENSITY"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Unlike the other strings, a missing value here reads back as "defaultValue", not null;
     * setting null removes the key, so it also reads back as "defaultValue".
     */
    var testParam: String?
        get() = preferences.getString(TEST_PARAM_ID, "defaultValue")
        set(value) = preferences.edit().putString(TEST_PARAM_ID, value).apply()

    var deviceDensity: String?
        get() = preferences.getString(DEVICE_DENSITY, null)
        set(value) = preferences.edit().putString(DEVICE_DENSITY, value).apply()

    var trackingId: String?
        get() = preferences.getString(TRACKING_ID, null)
        set(value) = preferences.edit().putString(TRACKING_ID, value).apply()

    var appActivationDate: Date?
        get() = getDate(APP_ACTIVATION_DATE)
        set(value) = setDate(APP_ACTIVATION_DATE, value)

    var appLastVersion: String?
        get() = preferences.getString(APP_LAST_VERSION, null)
        set(value) = preferences.edit().putString(APP_LAST_VERSION, value).apply()

    var appUpdateDate: Date?
        get() = getDate(APP_UPDATE_DATE)
        set(value) = setDate(APP_UPDATE_DATE, value)

    private fun getDate(name: String): Date? {
        // Zero is the not-set marker, so a Date at exactly the epoch (time 0) would read back as
        // null.
        val timestamp = preferences.getLong(name, 0L)
        return if (timestamp != 0L) Date(timestamp) else null
    }

    private fun setDate(name: String, value: Date?) {
        if (value != null) {
            preferences.edit().putLong(name, value.time).apply()
        } else {
            // Removing the key makes getDate fall back to 0 and return null, which keeps null
            // round-tripping.
            preferences.edit().remove(name).apply()
        }
    }
}
