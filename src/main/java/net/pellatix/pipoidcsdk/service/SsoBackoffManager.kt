/*
 * Stores a single SSO backoff deadline, in seconds, in private preferences and answers whether SSO
 * may be used yet.
 */
package net.pellatix.pipoidcsdk.service

import android.content.Context
import android.content.SharedPreferences

class SsoBackoffManager(context: Context) {

    private val ssoBackoffPreferenceKey = "ssoBackoffDate"

    private val garnoLinAccountPreferenceFileName = "garnoLinAccount"

    /**
     * Thirty days in seconds (2,592,000), matching the seconds-based timestamps below.
     */
    private val thirtyDays = 30 * 24 * 60 * 60

    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(garnoLinAccountPreferenceFileName, Context.MODE_PRIVATE)


    /**
     * A missing key reads as 0, meaning no backoff. Otherwise SSO is allowed only strictly after
     * the deadline: a backoff set at 1,000 stores 2,593,000, so 2,593,000 returns false and
     * 2,593,001 returns true.
     */
    fun isSsoAllowed(currentTime: Long = System.currentTimeMillis() / 1000): Boolean {
        val ssoBackoffTimestamp = sharedPref.getLong(ssoBackoffPreferenceKey, 0)
        if (ssoBackoffTimestamp == 0L) {
            return true
        }

        return currentTime > ssoBackoffTimestamp
    }

    fun resetSsoBackoff() {
        sharedPref.edit().remove(ssoBackoffPreferenceKey)
            .apply()
    }

    fun setSsoBackoff() {
        val backoffTimeStamp = System.currentTimeMillis() / 1000 + thirtyDays

        sharedPref.edit().putLong(ssoBackoffPreferenceKey, backoffTimeStamp).apply()
    }
}
