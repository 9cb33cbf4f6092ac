/*
 * Builds the HTTP client for this backend once, at construction. It points the client at the
 * environment's base URL and installs the brand header interceptor, so every request sent through
 * it carries the brand.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider

internal class GamesDestinationBffHttpClientProvider(
    factory: AmaliaBffHttpClientFactory,
    environmentProvider: BffEnvironmentProvider,
    brandHeaderInterceptor: GamesDestinationBffBrandHeaderInterceptor
) {
    val bffHttpClient: AmaliaBffHttpClient = factory.create(environmentProvider.baseUrl) {
        addInterceptor(
            interceptor = brandHeaderInterceptor
        )
    }
}
