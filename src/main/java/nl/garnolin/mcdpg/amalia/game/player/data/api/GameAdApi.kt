/*
 * Fetches a game ad tag URL for the configured brand by posting an optional JSON request to the
 * SDK backend. The outcome is wrapped in an AmaliaResult instead of being thrown, so callers only
 * need to inspect the result.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.api

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagUrlResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class GameAdApi(
    private val client: AmaliaHttpClient,
    sdkSettings: AmaliaSdkSettings,
) {

    private val brand: String = sdkSettings.brand

    /**
     * An inner try maps IO failures to NetworkError and conversion failures to SerializationError,
     * and rethrows anything else. The outer try turns whatever reaches it into Failure.
     */
    public suspend fun getGameTag(
        request: GameAdTagRequest?
    ): AmaliaResult<GameAdTagUrlResponse> = try {
        val response: GameAdTagUrlResponse = try {
            val ktorClient = client.ktorClient
            val builder = HttpRequestBuilder()
            // The brand is read from SDK settings once, at construction, and forms the last path
            // segment after the base URL and /games/.
            builder.url(client.baseUrl + "/games/$brand")
            builder.method = HttpMethod.Post
            builder.contentType(ContentType.Application.Json)

            // A null request still sends a POST with a JSON content type, but with an empty body.
            if (request == null) {
                builder.setBody(EmptyContent)
            } else {
                builder.setBody(request)
            }
            AmaliaHttpClientBuilder(builder)
            // body() converts the response into GameAdTagUrlResponse, and a payload that cannot be
            // converted raises ContentConvertException, which is mapped below.
            HttpStatement(builder, ktorClient).execute().body()
        } catch (e: Exception) {
            // Stack traces are printed only when the install is in debug mode, and the exception
            // is still mapped and rethrown either way.
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            // Map low-level failures to the SDK's own network errors
            throw when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            }
        }
        AmaliaResult.Success(response)
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }
}
