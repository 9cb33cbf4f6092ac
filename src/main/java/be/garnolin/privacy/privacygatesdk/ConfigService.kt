/*
 * Keeps remotely supplied timeout and cache-duration settings in the app's default shared
 * preferences. Construction starts one background fetch through ConfigClient, and when it returns
 * a response, its values are written under the fixed keys below. The getters read those keys and
 * fall back to built-in defaults until a fetch has succeeded. Getters never wait for the fetch, so
 * early calls may see defaults or values persisted by an earlier run.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.config.FetchConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * Stored values persist across restarts under these keys; renaming a key orphans the old value,
 * and its getter returns the default.
 */
private const val FETCH_CONSENT_TIMEOUT_KEY = "dpg-pg-sdk-config-fetch-consent-timeout"
private const val WEBVIEW_TIMEOUT_KEY = "dpg-pg-sdk-config-webview-timeout"
private const val CACHE_DURATION_KEY = "dpg-pg-sdk-config-cache-duration"
private const val FETCH_INTEGRATOR_CONFIG_TIMEOUT_KEY =
    "dpg-pg-sdk-config-fetch-integrator-config-timeout"

internal class ConfigService(
    private val configClient: ConfigClient,
    context: Context,
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.Default + exceptionHandler)
) {

    /**
     * These are the app-wide default preferences, so the keys share a namespace with any other
     * code using them.
     */
    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val mutex = Mutex()

    init {
        // Only launches the refresh; the constructor returns before any value is fetched.
        refreshConfig()
    }

    private fun refreshConfig() {
        coroutineScope.launch {
            try {
                // Serializes refreshes on this instance so two batches of writes never interleave.
                mutex.withLock {
                    // After 30000 ms the fetch is cancelled, and the thrown timeout exception is
                    // caught and logged below, leaving the stored values unchanged.
                    withTimeout(30000L) {
                        val integratorConfigResponse: FetchConfigResponse? =
                            configClient.fetch()

                        // A null response writes nothing, so earlier values or the defaults stay
                        // in effect.
                        integratorConfigResponse?.let {
                            // All values go in one editor batch; apply updates the in-memory copy
                            // at once, so getters see new values before the disk write finishes.
                            preferenceManager.edit()
                                .putLong(
                                    FETCH_CONSENT_TIMEOUT_KEY,
                                    integratorConfigResponse.fetchConsentTimeout
                                )
                                .putLong(
                                    FETCH_INTEGRATOR_CONFIG_TIMEOUT_KEY,
                                    integratorConfigResponse.fetchIntegratorConfigTimeout
                                )
                                .putLong(
                                    WEBVIEW_TIMEOUT_KEY,
                                    integratorConfigResponse.webViewTimeout
                                )
                                .putInt(
                                    CACHE_DURATION_KEY,
                                    integratorConfigResponse.cacheDuration
                                )
                                .apply()
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged, with no retry.
                Log.w("PRIVACY_GATE_SDK", "Refreshing config failed", e)
            }
        }
    }

    /**
     * Returns the last fetched value, or 3000 if no fetch has stored one.
     */
    fun getFetchConsentTimeout(): Long {
        return preferenceManager.getLong(
            FETCH_CONSENT_TIMEOUT_KEY,
            3000L
        )
    }

    /**
     * ConsentCache treats this as seconds; the default of 300 gives a five-minute cache.
     */
    fun getCacheDuration(): Int {
        return preferenceManager.getInt(
            CACHE_DURATION_KEY,
            300
        )
    }

    fun getWebViewTimeout(): Long {
        return preferenceManager.getLong(
            WEBVIEW_TIMEOUT_KEY,
            3000L
        )
    }
}
