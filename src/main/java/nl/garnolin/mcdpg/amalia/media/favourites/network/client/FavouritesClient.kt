/*
 * Builds the AmaliaHttpClient for favourites traffic from a Ktor client made by the shared
 * factory, passing environmentProvider.mcWorld and the SDK settings alongside it.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class FavouritesClient(
    environmentProvider: EnvironmentProvider,
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    myChannelsJson: Json,
    sdkSettings: AmaliaSdkSettings
) {
    /**
     * Built once per FavouritesClient. The first lambda adds the brand header interceptor, and the
     * trailing lambda registers myChannelsJson for JSON content negotiation.
     */
    val httpClient: AmaliaHttpClient =
        AmaliaHttpClient(
            ktorClientFactory.createClient({
                addInterceptor(myChannelsBrandHeaderInterceptor)
            }) {
                json(myChannelsJson)
            },
            environmentProvider.mcWorld,
            sdkSettings
        )
}
