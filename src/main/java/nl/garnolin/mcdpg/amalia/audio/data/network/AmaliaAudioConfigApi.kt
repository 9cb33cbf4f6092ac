/*
 * Fetches the audio settings from the settings endpoint of the client passed in and returns the
 * outcome as an AmaliaResult rather than throwing. A success holds the decoded response, and any
 * caught exception becomes a Failure, with I/O and content-conversion errors mapped to the shared
 * network exception types.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network

import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioConfigResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.getOrThrow

internal class AmaliaAudioConfigApi(
    private val configClient: AmaliaHttpClient,
) {
    suspend fun getConfig(): AmaliaResult<AmaliaAudioConfigResponse> = try {
        val result: AmaliaAudioConfigResponse = configClient.get<AmaliaAudioConfigResponse>("/api/v1/settings").getOrThrow()
        AmaliaResult.Success(result)
    } catch (exception: Exception) {
        // Stack traces are printed only when the client's install settings enable debug.
        if (configClient.installSettings.debug) {
            exception.printStackTrace()
        }

        val handledException = when (exception) {
            is IOException -> AmaliaNetworkException.NetworkError
            is ContentConvertException -> AmaliaNetworkException.SerializationError
            else -> {
                // Any other exception is passed through unchanged inside the Failure.
                exception
            }
        }

        AmaliaResult.Failure(handledException)
    }
}
