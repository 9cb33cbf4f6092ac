/*
 * OkHttp interceptor that copies each outgoing request, adds a header carrying the brand from
 * AmaliaSdkSettings, and passes the copy down the chain.
 */
package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the MyChannels services which brand calls them: adds the SDK settings' brand to every
 * request.
 */
public class MyChannelsBrandHeaderInterceptor internal constructor(
    private val sdkSettings: AmaliaSdkSettings
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value the request already had under this name, so only this brand
        // is sent. The brand is read anew for each request.
        val request = chain.request().newBuilder()
            .header(BRAND_HEADER_KEY, sdkSettings.brand)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val BRAND_HEADER_KEY = "x-mychannels-brand"
    }
}
