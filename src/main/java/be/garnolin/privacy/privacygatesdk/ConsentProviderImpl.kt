/*
 * Implements Consent by reading, on every access, the values that ConsentRepository writes to the
 * default shared preferences. Nothing is cached, so a newly saved consent is visible at once. The
 * consent id is delegated to ConsentIdResolver, and missing string keys read as an empty string.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import kotlinx.serialization.json.Json

class ConsentProviderImpl(context: Context, private val consentIdResolver: ConsentIdResolver) : Consent {
    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override val consentId: String
        get() = consentIdResolver.consentId

    /**
     * This is a substring test on the stored string, so any permission text found anywhere in it
     * counts. An empty permission always returns true.
     */
    override fun hasCustomPermission(permission: String): Boolean {
        return customPermissionsString.contains(permission)
    }

    /**
     * Uses the same substring test against dpgConsentString. For example, "analytics" matches
     * "functional|analytics".
     */
    override fun isCustomPurposeAllowed(purpose: String): Boolean {
        return dpgConsentString.contains(purpose)
    }

    override val tcString: String
        get() {
            return preferenceManager.getString("dpg-pg-backend-tc-string", "") ?: ""
        }

    override val dpgConsentString: String
        get() {
            return preferenceManager.getString("dpg-pg-backend-dpg-consent-string", "") ?: ""
        }

    override val dpgAdvertisingConsentString: String
        get() {
            return preferenceManager.getString("dpg-pg-backend-dpg-advertising-consent-string", "") ?: ""
        }

    override val customPermissionsString: String
        get() {
            return preferenceManager.getString("dpg-pg-backend-custom-permissions", "") ?: ""
        }

    override val trackingConsents: Map<String, Boolean>
        get() {
            // A missing key decodes "{}" into an empty map. A stored value that is not a JSON
            // object of booleans throws, and the catch below turns it into an empty map.
            val consentString = preferenceManager.getString("dpg-pg-backend-tracking-consents", "{}") ?: ""
            try {
                return Json.decodeFromString(consentString)
            } catch (ignore: Exception) {
                // unreadable stored consents fall back to an empty map
            }
            return HashMap()
        }
}
