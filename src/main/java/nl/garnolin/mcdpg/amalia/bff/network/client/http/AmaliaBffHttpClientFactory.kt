/*
 * Builds BFF HTTP clients: create pairs an AmaliaHttpClient from createHttpClient with the
 * injected error converter. Each client gets the caller's base URL and OkHttp builder tweaks, but
 * shares this factory's SDK settings, converter and Json.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.http

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.OkHttpClient

public class AmaliaBffHttpClientFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val ktorClientFactory: AmaliaKtorClientFactory,
    jsonProvider: AmaliaBffNetworkClientJsonProvider,
    private val errorConverter: AmaliaBffResponseHttpErrorConverter
) {

    /**
     * Read once at construction and reused by every client this factory creates.
     */
    private val json: Json = jsonProvider.json

    /**
     * The default empty lambda applies no extra OkHttp builder changes.
     */
    public fun create(
        baseUrl: String,
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit = {}
    ): AmaliaBffHttpClient {
        return AmaliaBffHttpClient(
            amaliaClient = createHttpClient(baseUrl, okHttpClientBuilderConfiguration),
            httpErrorConverter = errorConverter
        )
    }

    private fun createHttpClient(
        baseUrl: String,
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit
    ): AmaliaHttpClient {
        return AmaliaHttpClient(
            ktorClient = ktorClientFactory.createClient(okHttpClientBuilderConfiguration) { json(json) },
            baseUrl = baseUrl,
            installSettings = sdkSettings
        )
    }
}
