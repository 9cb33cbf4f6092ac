/*
 * Fetches video embed data and recommendations from the media backend and returns each outcome as
 * an AmaliaResult. Each of the three suspend methods sends a GET to a path under client.baseUrl,
 * asks for JSON, adds query parameters or headers through AmaliaHttpClientBuilder, and
 * deserializes the body into the model type it declares. Exceptions caught during the request or
 * decoding come back as a Failure rather than being thrown. Calls share no state beyond the
 * injected client and device id provider.
 */
package nl.garnolin.mcdpg.amalia.video.data.api

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaNewsRecommendations
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

/**
 * Holds only its two injected collaborators, so calls can run in any order and concurrently.
 */
internal class VideoApi(
    private val client: AmaliaHttpClient,
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {

    /**
     * Get the Embed object from the media backend using get
     * @param productionId production id
     * @param playbackOptions VideoPlaybackOptions
     * @param forBackground boolean. True if the embed is for background playback. Defaults to false.
     */
    suspend fun getEmbed(
        productionId: String,
        playbackOptions: MCDPGVideoPlaybackOptions,
        forBackground: Boolean = false
    ): AmaliaResult<AmaliaVideoProduction> {
        return try {
            AmaliaResult.Success(
                client.ktorClient.get(client.baseUrl + "/v1/embed/video/$productionId") {
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        // The playback options are sent as a single query value, in the string
                        // form that toTufTuf produces.
                        with("options", playbackOptions.toTufTuf())
                        // The Boolean becomes the literal "true" or "false", so the default call
                        // sends for_background=false.
                        with("for_background", forBackground.toString())
                    }
                }.body()
            )
        } catch (e: Exception) {
            // Stack traces are printed only when the install settings enable debug, whatever the
            // error kind.
            if (client.installSettings.debug) e.printStackTrace()
            // The two known failure kinds are mapped to shared error values, and anything else is
            // kept as is. For example, a java.net.SocketTimeoutException is an IOException and
            // becomes NetworkError, while a body that cannot be decoded into the model becomes
            // SerializationError.
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            )
        }
    }

    /**
     * The recommender is fixed in the query string, so callers cannot choose it.
     */
    suspend fun getEmbedRecommendations(productionId: String): AmaliaResult<AmaliaEmbedRecommendations> {
        return try {
            AmaliaResult.Success(
                client.ktorClient.get(client.baseUrl + "/v1/embed/video/$productionId/recommendations?recommender=avidci") {
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).headers {
                        // The device id is read from the provider on every call rather than cached
                        // here.
                        with("x-mychannels-device-id", deviceIdProvider.deviceId)
                    }
                }.body()
            )
        } catch (e: Exception) {
            if (client.installSettings.debug) e.printStackTrace()
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            )
        }
    }

    /**
     * Uses the v2 news path and identifies the caller by both account id and device id headers.
     */
    suspend fun getNewsRecommendations(productionId: String, userId: String): AmaliaResult<AmaliaNewsRecommendations> {
        return try {
            AmaliaResult.Success(
                client.ktorClient.get(client.baseUrl + "/v2/news/productions/$productionId/recommendations") {
                    accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).headers {
                        with("x-mychannels-account-id", userId)
                        with("x-mychannels-device-id", deviceIdProvider.deviceId)
                    }
                }.body()
            )
        } catch (e: Exception) {
            // Debug logging and error mapping match the other two methods, so callers can handle
            // all three results the same way.
            if (client.installSettings.debug) e.printStackTrace()
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            )
        }
    }
}
