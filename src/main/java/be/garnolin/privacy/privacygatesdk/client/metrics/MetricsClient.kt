/*
 * Reports SDK errors to the Privacy Gate backend without blocking the caller. The constructor
 * builds a Retrofit adapter once. Each sendErrorMetric call then launches a new IO coroutine that
 * packs the message value, details, integrator id, a fixed SDK version and device info into a
 * PostMetricsBody and POSTs it. Failures are logged and swallowed, so callers get no result or
 * error back.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import android.util.Log
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Log any error metrics towards the Privacy Gate backend in order to monitor any errors that happen in our ecosystem
 */
internal class MetricsClient(private val integratorId: String) {
    private val baseUrl = "https://pg.consent.example"
    private val metricsClientAdapter: MetricsClientAdapter

    /**
     * Built once per client, so every metric sent by this instance reuses the same adapter and
     * HTTP client.
     */
    init {
        val retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClient().newBuilder().build())
                .build()

        metricsClientAdapter = retrofit.create(MetricsClientAdapter::class.java)
    }

    fun sendErrorMetric(errorMessage: ErrorMessage, errorType: ErrorType, errorDetails: String) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            try {
                Log.d("PRIVACY_GATE_SDK", "Sending error metrics: $errorType, $errorMessage, $errorDetails")
                val postMetricsBody =
                    PostMetricsBody(
                        errorMessage = errorMessage.value,
                        errorDetails = errorDetails,
                        errorType = errorType,
                        integratorId = integratorId,
                        sdkVersion = "2.9.0",
                        mobileOsVersion = deviceInfo.mobileOsVersion,
                        androidApiLevel = deviceInfo.androidApiLevel,
                        device = deviceInfo.device,
                    )
                // Suspends until the POST returns. Anything thrown here is caught below and only
                // logged, never reaching the caller.
                metricsClientAdapter.sendMetrics(postMetricsBody)
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Sending error metrics failed", e)
            }
        }
    }
}
