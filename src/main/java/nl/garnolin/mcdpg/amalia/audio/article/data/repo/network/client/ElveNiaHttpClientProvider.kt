/*
 * Builds one AmaliaHttpClient when the provider is constructed. The factory's Ktor client gets the
 * brand-header interceptor and JSON content handling with the injected Json. The base URL comes
 * from the environment's tts value, and the SDK settings become installSettings, where callers
 * such as ElveNiaUrnApi read the debug flag.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.client

import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class ElveNiaHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings
) {
    /**
     * Created eagerly in the constructor, so every read returns this same instance.
     */
    val httpClient: AmaliaHttpClient =
        AmaliaHttpClient(
            ktorClient =
                ktorClientFactory.createClient(
                    modifier = { addInterceptor(myChannelsBrandHeaderInterceptor) },
                    configure = { json(json) }
                ),
            baseUrl = environmentProvider.tts,
            installSettings = sdkSettings
        )
}
