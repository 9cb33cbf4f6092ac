/*
 * Builds Ktor HttpClients on the OkHttp engine, with a fixed user agent and content negotiation
 * set up by the caller. The engine is an OkHttp client from OkHttpClientBuilderFactory, which the
 * caller can adjust through modifier. Every response is validated, and any status code of 400 or
 * above is thrown as AmaliaNetworkException.HttpError carrying the status and the response body
 * text.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.statement.bodyAsText

import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

import okhttp3.OkHttpClient

public class AmaliaKtorClientFactory internal constructor(
    @PublishedApi
    internal val okHttpClientFactory: OkHttpClientBuilderFactory
) {

    public fun createClient(
        modifier: OkHttpClient.Builder.() -> Unit = {},
        configure: ContentNegotiationConfig.() -> Unit = {},
    ): HttpClient = HttpClient(OkHttp) {
        install(UserAgent) {
            // Sent as the User-Agent header on every request from this client.
            agent = "okhttp/4.11.0"
        }

        install(ContentNegotiation) {
            configure()
        }

        engine {
            // The preconfigured OkHttp client supplies the timeouts, interceptors and logging, so
            // engine settings belong in modifier.
            preconfigured = okHttpClientFactory.buildDefault(modifier)
        }

        HttpResponseValidator {
            validateResponse { response ->
                val statusCode = response.status.value
                // For example, 204 returns normally, while 404 or 503 throws with the body read as
                // text.
                if (statusCode < CLIENT_REQUEST_ERROR_CODE) {
                    return@validateResponse
                } else {
                    throw AmaliaNetworkException.HttpError(
                        httpCode = statusCode,
                        message = response.bodyAsText()
                    )
                }
            }
        }
    }

    companion object {
        private const val CLIENT_REQUEST_ERROR_CODE = 400
    }
}
