/*
 * Sends one favourite event to the events endpoint and reports the outcome as an AmaliaResult
 * instead of throwing. trackFavourite builds a JSON POST on the wrapped Ktor client. Any exception
 * from sending the request or reading the response becomes a Failure, and I/O and
 * content-conversion errors are replaced by the SDK's own network exceptions.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class FavouritesApi(private val amaliaHttpClient: AmaliaHttpClient) {

    companion object {
        private const val PATH = "/v1/events"
    }

    suspend fun trackFavourite(dto: FavouriteEventDto): AmaliaResult<Unit> {
        return try {
            // The URL is plain string concatenation, so a base URL ending in a slash would give a
            // double slash before the path.
            val response = amaliaHttpClient.ktorClient.request(amaliaHttpClient.baseUrl + PATH) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                setBody(dto)
                // AmaliaHttpClientBuilder gets the request builder last, after method, content
                // type and body are set.
                AmaliaHttpClientBuilder(this)
            }
            AmaliaResult.Success(response.body<Unit>())
        } catch (e: Exception) {
            // The stack trace is printed only in debug mode, but the Failure is returned either
            // way.
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            // Map transport and (de)serialization failures to the SDK's own network errors
            val error: Exception = when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            }
            AmaliaResult.Failure(error)
        }
    }
}
