/*
 * Requests the remote config with a GET through the shared Ktor client and decodes the JSON body
 * into AmaliaConfig. Two nested try blocks shape any failure. The inner one maps IOException to
 * NetworkError and ContentConvertException to SerializationError, and rethrows anything else
 * unchanged. The outer one wraps whatever arrives as a Failure, so exceptions come back as a value
 * instead of being thrown to the caller.
 */
package nl.garnolin.mcdpg.amalia.common.data.config

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaConfigApi(
    private val mcWorldHttpClient: AmaliaHttpClient
) {

    suspend fun getConfig(): AmaliaResult<AmaliaConfig> {
        val client = mcWorldHttpClient
        return try {
            val config = try {
                client.ktorClient.request("${client.baseUrl}/v1/amalia/config") {
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this)
                }.body<AmaliaConfig>()
            } catch (e: Exception) {
                // The stack trace is printed only when the install settings enable debug. The
                // exception is still mapped and returned either way.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to the network error types
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(config)
        } catch (e: Exception) {
            // The fetcher checks only for NetworkError here. SerializationError and every other
            // exception count as API errors there.
            AmaliaResult.Failure(e)
        }
    }
}
