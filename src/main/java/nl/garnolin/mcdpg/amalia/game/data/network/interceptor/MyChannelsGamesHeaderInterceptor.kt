/*
 * Adds authentication, device and platform headers to each outgoing request, then passes the
 * rebuilt request down the OkHttp chain.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.interceptor

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import okhttp3.Interceptor
import okhttp3.Response

internal class MyChannelsGamesHeaderInterceptor(
    private val module: AmaliaGameDataModule,
    private val legacyGameDeviceIdProvider: LegacyGameDeviceIdProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The URL builder applies no changes, so the request keeps its original address.
        val url = request.url.newBuilder().build()
        val headersBuilder = request.headers.newBuilder()
        // add appends rather than replaces, so any header of the same name already on the request
        // stays alongside this one.
        headersBuilder.add("Authorization", "Basic ${module.gameApiToken}")
        headersBuilder.add("device-uuid", legacyGameDeviceIdProvider.deviceId)
        headersBuilder.add("app-platform", "android")
        headersBuilder.add("x-mychannels-app-version", "6.28.0")

        val headers = headersBuilder.build()

        val newRequest = request.newBuilder().url(url).headers(headers).build()
        return chain.proceed(newRequest)
    }
}
