/*
 * Persists one consent flag in the given SharedPreferences under a fixed key; reads return false
 * until a value has been written.
 */
package app.consent

import android.content.SharedPreferences
import androidx.core.content.edit

internal open class ConsentPreferences(open val sharedPreferences: SharedPreferences) {
    companion object {
        const val CONSENT_GIVEN_PREF_KEY: String = "CRTO_ConsentGiven"
    }

    open fun setConsentGiven(consentGiven: Boolean) {
        sharedPreferences.edit { putBoolean(CONSENT_GIVEN_PREF_KEY, consentGiven) }
    }

    open fun isConsentGiven(): Boolean = sharedPreferences.getBoolean(CONSENT_GIVEN_PREF_KEY, false)
}
