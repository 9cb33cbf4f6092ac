/*
 * Caches consent in the app's default shared preferences, splitting keys by prefix. IABTCF_ and
 * dpg-pg-backend- keys come from a consent's storage map and are wiped and replaced on each save.
 * dpg-pg-sdk- keys hold the SDK's own validity flag, expiration date and consent id. saveConsent
 * writes through one editor and then reads back via fetchConsentCacheInfo. Read failures are
 * counted and give null, while write failures are counted and rethrown.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

import java.text.SimpleDateFormat
import java.util.Date

/**
 * These prefixes decide which keys deleteMobileStorageData and deleteSdkData remove.
 */
private const val DPG_PG_BACKEND_PREFIX = "dpg-pg-backend-"

private const val DPG_PG_SDK_PREFIX = "dpg-pg-sdk-"

private const val IAB_TCF_PREFIX = "IABTCF_"

open class ConsentRepository(context: Context, private val metricsService: MetricsService) {
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns null when no expiration date is stored or when parsing fails, so callers treat both
     * cases as having no cache. A missing validity flag reads as false.
     */
    internal open fun fetchConsentCacheInfo(): ConsentCacheInfo? {
        return try {
            val hasValidConsent = getBooleanValue(StorageKey.HAS_VALID_CONSENT)
            val dateString = getStringValue(StorageKey.CACHE_EXPIRATION_DATE)
            if (dateString.isNullOrBlank()) return null

            val expirationDate: Date = formatter.parse(dateString)
            // This backend-prefixed key arrives only through the storage map as the string "true"
            // or "false". Anything else, including absence, counts as not authenticated.
            val isAuthenticatedConsent: Boolean =
                getStringValue(StorageKey.IS_AUTHENTICATED_CONSENT) == "true"

            ConsentCacheInfo(hasValidConsent, expirationDate, isAuthenticatedConsent)
        } catch (exception: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_READ_CACHE)
            null
        }
    }

    private fun insertMobileStorageData(mobileStorageData: Map<String, Any>, editor: SharedPreferences.Editor) {
        mobileStorageData.forEach { (key, value) ->
            when (value) {
                is Number -> editor.putInt(key, value.toInt()) // numbers are stored as ints
                else -> editor.putString(key, value.toString())
            }
        }
    }

    internal open fun saveConsent(consent: ConsentForStorage, expirationDate: Date): ConsentCacheInfo? {
        try {
            val editor = sharedPreferences.edit()

            // The removals are queued on the same editor before the puts. New keys therefore end
            // with their new values, while keys that only the previous consent had are dropped.
            if (consent.mobileStorageData != null) {
                deleteMobileStorageData(editor, sharedPreferences)
                insertMobileStorageData(consent.mobileStorageData, editor)
            }

            editor.putBoolean(StorageKey.HAS_VALID_CONSENT.value, consent.hasValidConsent)
            editor.putString(StorageKey.CACHE_EXPIRATION_DATE.value, formatter.format(expirationDate))
            // apply updates the in-memory preferences immediately and writes to disk later, so the
            // read-back below already sees the new values.
            editor.apply()
            // The result can still be null if the stored date fails to parse.
            return fetchConsentCacheInfo()
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE, e)
            throw e
        }
    }

    open fun getConsentId(): String? {
        return getStringValue(StorageKey.CONSENT_ID)
    }

    open fun setConsentId(consentId: String): String {
        setStringValue(StorageKey.CONSENT_ID, consentId)
        return consentId
    }

    private fun getBooleanValue(key: StorageKey): Boolean {
        return sharedPreferences.getBoolean(key.value, false)
    }

    private fun getStringValue(key: StorageKey): String? {
        return sharedPreferences.getString(key.value, null)
    }

    private fun setStringValue(key: StorageKey, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key.value, value)
        editor.apply()
    }

    companion object {
        /**
         * The formatter has no zone offset, so dates are written and parsed in the device's
         * default time zone at second precision.
         */
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        /**
         * Removes every cached consent key and every SDK key, including the consent id, in a
         * single apply.
         */
        internal fun deleteAll(context: Context) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            deleteMobileStorageData(editor, preferences)
            deleteSdkData(editor, preferences)
            editor.apply()
        }

        private fun deleteMobileStorageData(editor: SharedPreferences.Editor, sharedPreferences: SharedPreferences) {
            sharedPreferences.all.forEach { (key, _) ->
                if (key.startsWith(IAB_TCF_PREFIX) || key.startsWith(DPG_PG_BACKEND_PREFIX)) {
                    editor.remove(key)
                }
            }
        }

        private fun deleteSdkData(editor: SharedPreferences.Editor, sharedPreferences: SharedPreferences) {
            sharedPreferences.all.forEach { (key, _) ->
                if (key.startsWith(DPG_PG_SDK_PREFIX)) {
                    editor.remove(key)
                }
            }
        }
    }

    /**
     * Three keys carry the SDK prefix. IS_AUTHENTICATED_CONSENT carries the backend prefix, so
     * deleteMobileStorageData clears it on every save that includes a storage map.
     */
    enum class StorageKey(val value: String) {
        CONSENT_ID("dpg-pg-sdk-consent-id"),
        HAS_VALID_CONSENT("dpg-pg-sdk-has-valid-consent"),
        CACHE_EXPIRATION_DATE("dpg-pg-sdk-cache-expiration-date"),
        IS_AUTHENTICATED_CONSENT("dpg-pg-backend-is-authenticated-consent")
    }
}
