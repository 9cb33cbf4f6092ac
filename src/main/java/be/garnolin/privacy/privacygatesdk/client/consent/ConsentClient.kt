/*
 * Fetches a user's consent state from the consent API and wraps it as a ConsentForStorage. The
 * request runs on the IO dispatcher under a timeout taken from ConfigService. It sends the device
 * API level, a fixed SDK version and projection, and the access token as a cookie. Unlike the
 * config client, failures are logged and counted and then rethrown, so callers see the exception.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import android.util.Log
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.ConsentForStorage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient

internal class ConsentClient(
    private val configService : ConfigService,
    private val metricsService : MetricsService,
) {
    private val baseUrl = "https://consent-api.example"
    private val consentClientAdapter : ConsentClientAdapter = Retrofit
        .Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient().newBuilder().build())
        .build()
        .create(ConsentClientAdapter::class.java)

    /**
     * A null token gives an empty header value, because the adapter's Cookie parameter is a
     * non-null String; token "abc" gives "dpg-component-at=abc".
     */
    private fun createCookieHeader(accessToken: String?): String {
        return if (accessToken != null) {
            "dpg-component-at=${accessToken}"
        } else {
            ""
        }
    }

    suspend fun fetch(consentId: String, integratorId: String, accessToken: String?): ConsentForStorage {
        return try {
            withContext(Dispatchers.IO) {
                // The timeout is looked up on every call, not fixed when the client is built.
                withTimeout(configService.getFetchConsentTimeout()) {
                    Log.d("PRIVACY_GATE_SDK", "Fetching consent for consentId: $consentId")
                    // The token itself is a credential, so only its presence is logged.
                    Log.d("PRIVACY_GATE_SDK", "Fetching consent for accessToken: ${if (accessToken != null) "***" else null}")
                    // consentId is sent as the authId query parameter.
                    val fetchConsentResponse = consentClientAdapter.fetchConsent(
                        consentId,
                        integratorId,
                        deviceInfo.androidApiLevel,
                        "2.9.0",
                        "mobile-sdk",
                        createCookieHeader(accessToken)
                    )
                    ConsentForStorage(fetchConsentResponse)
                }
            }
        } catch (e: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching consent", e)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_ERROR, e)
            throw e
        }
    }
}
