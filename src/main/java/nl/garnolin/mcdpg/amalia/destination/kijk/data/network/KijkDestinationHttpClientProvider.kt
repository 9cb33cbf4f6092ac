package nl.garnolin.mcdpg.amalia.destination.kijk.data.network

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Provides a HTTP client for the Kijk destination using Ktor.
 * @param ktorClientFactory The [AmaliaKtorClientFactory] used to create Ktor clients.
 * @param myChannelsJson The [Json] serializer for My Channels.
 * @param myChannelsBrandHeaderInterceptor The [MyChannelsBrandHeaderInterceptor] to add custom headers to requests.
 * @param environmentProvider The [EnvironmentProvider] to get environment-specific URLs.
 * @param sdkSettings The [AmaliaSdkSettings] containing SDK configuration.
 */
public class KijkDestinationHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsJson: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * The Amalia HTTP client configured for the Kijk destination.
     */
    public val httpClient: AmaliaHttpClient =
        AmaliaHttpClient(
            ktorClient =
                ktorClientFactory.createClient(
                    modifier = {
                        addInterceptor(myChannelsBrandHeaderInterceptor)
                    },
                    configure = {
                        json(myChannelsJson)
                    },
                ),
            baseUrl = environmentProvider.mcWorld,
            installSettings = sdkSettings,
        )
}
