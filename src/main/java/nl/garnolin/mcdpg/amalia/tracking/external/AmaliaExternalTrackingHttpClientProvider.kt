package nl.garnolin.mcdpg.amalia.tracking.external

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Provides the HTTP client to be used for external tracking.
 */
internal class AmaliaExternalTrackingHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    sdkSettings: AmaliaSdkSettings
) {
    /**
     * The [AmaliaHttpClient] to be used. Constructed based on injected [AmaliaKtorClientFactory]
     * and [AmaliaSdkSettings].
     */
    val httpClient =
        AmaliaHttpClient(
            ktorClient = ktorClientFactory.createClient(modifier = {
                // Passing null leaves this client without an HTTP cache, so each tracking request
                // goes out to the network.
                cache(null)
                // Redirects from tracking endpoints are followed; the empty base URL means callers
                // pass full URLs.
                followRedirects(true)
            }),
            baseUrl = "",
            installSettings = sdkSettings
        )
}
