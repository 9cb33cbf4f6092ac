/*
 * Builds one HTTP client for the Omny base URL at construction. It registers only the injected
 * Json and adds no interceptor, unlike the advertising and mcWorld clients.
 */
package nl.garnolin.mcdpg.amalia.network.client.omny

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class OmnyHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {

    /**
     * Only configure is passed, so modifier falls back to the factory's default.
     */
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            configure = {
                json(json)
            }
        ),
        baseUrl = environmentProvider.omny,
        installSettings = sdkSettings,
    )
}
