/*
 * Builds one HTTP client for advertising calls when the provider is constructed. The factory's
 * modifier block adds the target API key interceptor, and the configure block registers the
 * injected Json for serialization. The base URL is the environment's advertising entry.
 */
package nl.garnolin.mcdpg.amalia.network.client.ad

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class AdHttpClientProvider(
    apiKeyInterceptor: TargetApiKeyInterceptor,
    environmentProvider: EnvironmentProvider,
    ktorClientFactory: AmaliaKtorClientFactory,
    sdkSettings: AmaliaSdkSettings,
    json: Json,
) {

    /**
     * The constructor parameters are not stored, so after construction only this client stays
     * reachable from the provider.
     */
    val httpClient = AmaliaHttpClient(
        baseUrl = environmentProvider.advertising,
        ktorClient = ktorClientFactory.createClient(
            modifier = {
                addInterceptor(apiKeyInterceptor)
            },
            configure = {
                json(json)
            }
        ),
        installSettings = sdkSettings,
    )
}
