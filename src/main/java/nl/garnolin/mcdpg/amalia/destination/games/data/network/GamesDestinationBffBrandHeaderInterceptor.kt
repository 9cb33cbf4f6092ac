/*
 * OkHttp interceptor that adds the configured brand as a header to every request passing through
 * it. All other parts of the request are copied over.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Response

internal class GamesDestinationBffBrandHeaderInterceptor(
    private val environmentProvider: BffEnvironmentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().build()
        val newHeaders = request.headers.newBuilder().let {
            // The brand is read from the provider on each request. add appends rather than
            // replaces, so an existing header with this name stays alongside the new one.
            it.add(BRAND_HEADER_KEY, environmentProvider.brand)
            it.build()
        }
        val requestWithBrandHeader = request.newBuilder()
            .url(url)
            .headers(newHeaders)
            .build()
        return chain.proceed(requestWithBrandHeader)
    }

    private companion object {
        private const val BRAND_HEADER_KEY = "X-AmaliaBff-Brand"
    }
}
