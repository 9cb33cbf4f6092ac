/*
 * OkHttp interceptor that rebuilds each request with one more header, whose value is the brand
 * from AmaliaSdkSettings, before handing it on.
 */
package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Identifies the caller to the advertising (ad targeting) service: sends the SDK settings' brand
 * as the API key of every request.
 */
internal class TargetApiKeyInterceptor(
    private val sdkSettings: AmaliaSdkSettings
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() overwrites an existing value under this name rather than adding a second one.
        val request = chain.request().newBuilder()
            .header(API_KEY_HEADER_KEY, sdkSettings.brand)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val API_KEY_HEADER_KEY = "x-api-key"
    }
}
