/*
 * Fetches ad settings by posting a default-constructed JSON request to the brand's video settings
 * endpoint. It returns the result as an AmaliaResult instead of throwing. A success carries the
 * decoded response, and any exception becomes a Failure.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.video.ad.dto.AdSettingsRequest
import nl.garnolin.mcdpg.amalia.player.video.ad.dto.AdSettingsResponse
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException

internal class AdSettingsApi(client: AmaliaHttpClient, sdkSettings: AmaliaSdkSettings) {
    private val client = client
    /**
     * The brand is read at construction and forms the last path segment of the settings URL.
     */
    private val brand = sdkSettings.brand

    suspend fun getAdSettings(): AmaliaResult<AdSettingsResponse> {
        return try {
            val request = AdSettingsRequest()
            AmaliaResult.Success(
                value = client.ktorClient.post("${client.baseUrl}/video/settings/$brand") {
                    contentType(ContentType.Application.Json)
                    setBody(request)
                    AmaliaHttpClientBuilder(this)
                }.body<AdSettingsResponse>()
            )
        } catch (e: Exception) {
            if (client.installSettings.debug) {
                // printStacktrace is normally not allowed, but only used when logging is enabled for debug purposes
                @Suppress("detekt:ForbiddenMethodCall")
                e.printStackTrace()
            }

            // IO errors map to NetworkError and content conversion errors map to
            // SerializationError. Any other exception is passed on unchanged as the failure value.
            val failure = when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            }
            AmaliaResult.Failure(failure)
        }
    }
}
