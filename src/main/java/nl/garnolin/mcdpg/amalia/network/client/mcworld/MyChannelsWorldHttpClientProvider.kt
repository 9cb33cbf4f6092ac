/*
 * Builds one HTTP client for the mcWorld base URL when the provider is constructed. The factory's
 * modifier block adds the MyChannels brand header interceptor rather than the API key interceptor
 * that the advertising client uses. The configure block registers the injected Json.
 */
package nl.garnolin.mcdpg.amalia.network.client.mcworld

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class MyChannelsWorldHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {

    /**
     * The constructor arguments are used only here and are not kept, so replacing an interceptor
     * means building a new provider.
     */
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            modifier = {
                addInterceptor(myChannelsBrandHeaderInterceptor)
            },
            configure = {
                json(json)
            }
        ),
        baseUrl = environmentProvider.mcWorld,
        installSettings = sdkSettings,
    )
}
