/*
 * Builds one HTTP client for audio config: a factory-made Ktor client with the brand-header
 * interceptor and the injected Json, wrapped with the audio-config environment value and the SDK
 * settings.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class AudioConfigClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Built once, when the provider is constructed, and shared by every caller; the constructor
     * parameters are used only here and are not kept as fields.
     */
    val httpClient: AmaliaHttpClient =
        AmaliaHttpClient(
            ktorClientFactory.createClient(
                {
                    addInterceptor(myChannelsBrandHeaderInterceptor)
                },
                {
                    // Registers the injected Json instance, so bodies are read and written with
                    // its settings.
                    json(json)
                },
            ),
            environmentProvider.audioConfig,
            sdkSettings,
        )
}
