/*
 * Fetches one clip record for an article URN with a JSON GET request and returns it decoded as
 * ElveNiaUrnDto inside AmaliaResult. Errors are handled in two layers: the inner catch converts IO
 * and content-conversion errors into AmaliaNetworkException values, and the outer catch wraps any
 * Exception thrown into a Failure.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConvertException

import java.io.IOException

import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ElveNiaUrnDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class ElveNiaUrnApi(private val amaliaHttpClient: AmaliaHttpClient) {
    suspend fun fetchElveNiaItem(articleUrn: String): AmaliaResult<ElveNiaUrnDto> {
        // The URN is inserted as given, without encoding, and the path is appended to the client's
        // baseUrl in the request below.
        val path = "/api/v2/clips/$articleUrn"
        return try {
            val client = amaliaHttpClient
            val elveNiaUrn: ElveNiaUrnDto =
                try {
                    val ktorClient = client.ktorClient
                    val request = HttpRequestBuilder().apply {
                        url(client.baseUrl + path)
                        method = HttpMethod.Get
                        accept(ContentType.Application.Json)
                        // No extra request configuration is applied for this call
                        AmaliaHttpClientBuilder(this)
                    }
                    // body() decodes the response into the declared ElveNiaUrnDto type, and a
                    // failure to decode the JSON surfaces here as a ContentConvertException.
                    HttpStatement(request, ktorClient).execute().body()
                } catch (exception: Exception) {
                    if (client.installSettings.debug) {
                        exception.printStackTrace()
                    }
                    // Rethrows the mapped exception so that the outer catch returns it as
                    // AmaliaResult.Failure.
                    throw exception.mapToException()
                }
            AmaliaResult.Success(elveNiaUrn)
        } catch (exception: Exception) {
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Only these two exception types are replaced, and every other exception is returned
     * unchanged.
     */
    private fun Exception.mapToException() = when (this) {
        is IOException -> AmaliaNetworkException.NetworkError
        is ContentConvertException -> AmaliaNetworkException.SerializationError
        else -> this
    }
}
