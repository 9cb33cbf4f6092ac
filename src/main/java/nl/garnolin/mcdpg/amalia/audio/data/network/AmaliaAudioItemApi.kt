/*
 * Loads one podcast episode by its mcId through the client held as mcWorldHttpClient, returning an
 * AmaliaResult instead of throwing. Failures are handled the same way as for the settings request:
 * I/O errors become NetworkError, content-conversion errors become SerializationError, and the
 * rest pass through as they are.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network

import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.getOrThrow

internal class AmaliaAudioItemApi(private val mcWorldHttpClient: AmaliaHttpClient) {

    suspend fun getAudioItem(mcId: String): AmaliaResult<AmaliaAudioItemResponse> = try {
        // mcId is placed straight into the path, and any exception from the request or from
        // getOrThrow lands in the catch below.
        val result: AmaliaAudioItemResponse = mcWorldHttpClient.get<AmaliaAudioItemResponse>("/v3/podcast/podcast_episodes/$mcId").getOrThrow()
        AmaliaResult.Success(result)
    } catch (exception: Exception) {
        if (mcWorldHttpClient.installSettings.debug) {
            exception.printStackTrace()
        }

        val handledException = when (exception) {
            is IOException -> AmaliaNetworkException.NetworkError
            is ContentConvertException -> AmaliaNetworkException.SerializationError
            else -> {
                exception
            }
        }

        AmaliaResult.Failure(handledException)
    }
}
