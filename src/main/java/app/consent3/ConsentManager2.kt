/*
 * Decides whether events go on to a consent partner, based on how the last partner request turned
 * out. fetchConsent builds a request whose opt-out is the inverse of marketing purpose consent and
 * which carries the user's logged-in state as an attribute. It then suspends until the partner
 * callback fires and records the outcome in isConsentGiven, which logEvent checks before
 * forwarding anything. initialize does separate work: it removes a fixed set of A/B keys from
 * preferences and then writes the remote config values.
 */
package app.consent3

import android.content.Context
import app.consent3.ConsentCallback
import app.config.ConfigSource
import app.config.configValues
import app.partner.ConsentPartner
import app.partner.ConsentRequest
import app.privacy.ConsentPurpose
import app.privacy.PrivacyGateManager
import app.storage.AppPreferences
import com.pritefen.extension.currentUser
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

object ConsentManager2 {

    /** Set by the last consent partner request; events are only forwarded while it is true. */
    var isConsentGiven: Boolean = false
        private set

    /** Whether marketing consent currently exists. */
    private fun isMarketingAllowed(): Boolean = PrivacyGateManager.hasPurposeConsent(ConsentPurpose.MARKETING)

    private fun getMarketingFlag(context: Context): String {
        // Yields the text "true" or "false"; when there is no current user the fallback is false,
        // so the attribute reads "false".
        return (context.currentUser()?.isLoggedIn ?: false).toString()
    }

    /**
     * Copies the remote config values into the preferences.
     */
    private fun applyRemoteConfig() {
        val values = configValues(ConfigSource)
        // Each entry overwrites any string already stored under the same key; an empty config map
        // leaves preferences untouched.
        for ((key, value) in values) {
            AppPreferences.putString(key, value)
        }
    }

    private fun clearAbTestFlags() {
        val abKeys = arrayOf(
            "AB_CAROUSEL",
            "AB_TICKER",
            "AB_PUSH_CAT_DESIGN",
            "AB_SINCE_LAST_VISIT",
            "AB_PUSH_CAT_POS",
            "AB_PARAM",
            "AB_SUPERMENU_RECENT_PODCASTS",
            "AB_PARAM_ALT"
        )
        for (key in abKeys) {
            AppPreferences.remove(key)
        }
    }

    /**
     * Sends the opt-out request to the consent partner, waiting at most five seconds.
     * Returns true if the request succeeded.
     */
    suspend fun fetchConsent(context: Context): Boolean {
        // If the partner takes longer than 5000 ms, withTimeout throws
        // TimeoutCancellationException rather than returning false, and isConsentGiven keeps
        // whatever value it had before.
        return withTimeout(5_000) {
            suspendCancellableCoroutine { cont ->
                val consentClient = ConsentPartner.client(context, "YOUR_PROJECT_ID")
                val consentPartnerRequest = ConsentRequest.Builder()
                    .setOptOut(!isMarketingAllowed())
                    .setAttributes(
                        mapOf(
                            OptInSource.LoggedIn.key to getMarketingFlag(context)
                        )
                    )
                    .build()
                consentClient.send(consentPartnerRequest)
                    .subscribe(object : ConsentCallback {
                        override fun onError(message: String) {
                            // Clearing the flag here means later logEvent calls are dropped, even
                            // if an earlier request had succeeded.
                            isConsentGiven = false
                            cont.resume(false)
                        }

                        override fun onSuccess() {
                            isConsentGiven = true
                            cont.resume(true)
                        }
                    })
            }
        }
    }

    fun logEvent(key: String, value: String) {
        if (!isConsentGiven) return
        ConsentPartner.logEvent(key, value)
    }

    fun initialize() {
        // Clearing runs before the config is applied, so a remote value stored under one of the AB
        // keys is written after the removal and survives.
        clearAbTestFlags()
        applyRemoteConfig()
    }
}
