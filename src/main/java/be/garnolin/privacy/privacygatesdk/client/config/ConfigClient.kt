/*
 * Fetches the SDK's remote configuration over HTTP through a Retrofit adapter, on the IO
 * dispatcher and bounded by a timeout in milliseconds. Every failure, including the timeout, is
 * logged, counted through the metrics service and turned into a null result, so callers must cope
 * with having no config.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient

internal class ConfigClient(
    private val timeout: Long = 10_000,
    private val metricsService: MetricsService,
) {
    private val baseUrl = "https://sdk-config.example"

    /**
     * Built once per client instance; the adapter's absolute path is resolved against this base
     * URL.
     */
    private val configClientAdapter: ConfigClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient().newBuilder().build())
        .build()
        .create(ConfigClientAdapter::class.java)

    suspend fun fetch(): FetchConfigResponse? {
        return try {
            withContext(Dispatchers.IO) {
                withTimeout(timeout) {
                    Log.d("PRIVACY_GATE_SDK", "Fetching external config")
                    configClientAdapter.fetchConfig()
                }
            }
        } catch (e: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching external config", e)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_SDK_CONFIG, e)
            null
        }
    }
}
