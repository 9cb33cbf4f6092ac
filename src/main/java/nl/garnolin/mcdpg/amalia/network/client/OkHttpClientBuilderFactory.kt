/*
 * Assembles the OkHttp client used as the Ktor engine. Module interceptors go in first, then
 * 120-second connect and read timeouts, then the caller's configure block, and finally body-level
 * logging when SDK debug is on.
 */
package nl.garnolin.mcdpg.amalia.network.client

import java.util.concurrent.TimeUnit

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@PublishedApi
internal class OkHttpClientBuilderFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val module: AmaliaNetworkModule
) {
    private fun OkHttpClient.Builder.applyLoggingInterceptor() = apply {
        if (sdkSettings.debug) {
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            addInterceptor(logging)
        }
    }

    private fun OkHttpClient.Builder.applyNetworkInterceptors() = apply {
        module.networkInterceptors.forEach(::addInterceptor)
    }

    public fun buildDefault(
        configure: OkHttpClient.Builder.() -> Unit = {}
    ): OkHttpClient = OkHttpClient.Builder()
        .applyNetworkInterceptors()
        .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .apply(configure)
        .applyLoggingInterceptor()
        .build()

    private companion object {
        const val CONNECT_TIMEOUT_SECONDS = 120L
        const val READ_TIMEOUT_SECONDS = 120L
    }
}
