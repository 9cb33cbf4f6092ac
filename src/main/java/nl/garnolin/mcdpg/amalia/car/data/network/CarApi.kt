/*
 * Fetches car-screen data (home, recent podcast episodes, a podcast's episodes and radio) through
 * the shared AmaliaHttpClient and returns each outcome as an AmaliaResult instead of throwing.
 * Every method follows the same path: issue a GET, unwrap the client's own result with getOrThrow
 * so a failed request becomes an exception, then handle it in a single catch. That catch prints
 * the stack trace when the client's install settings enable debug. It converts I/O failures to
 * NetworkError and content-conversion failures to SerializationError, and passes any other
 * exception through unchanged. The methods hold no state and may be called in any order.
 */
package nl.garnolin.mcdpg.amalia.car.data.network

import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.car.data.model.dto.CarHomeResponse
import nl.garnolin.mcdpg.amalia.car.data.model.dto.CarPodcastResponse
import nl.garnolin.mcdpg.amalia.car.data.model.radio.AmaliaCarRadio
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.getOrThrow

internal class CarApi(
    private val mcWorldHttpClient: AmaliaHttpClient
) {

    companion object {
        private const val VERSION = "v3"
        /**
         * Resolves to "/v3/car"; the home and podcast endpoints build on this prefix.
         */
        private const val BASE_PATH = "/$VERSION/car"
    }

    suspend fun getHome(): AmaliaResult<CarHomeResponse> {
        try {
            return AmaliaResult.Success(
                mcWorldHttpClient.get<CarHomeResponse>(BASE_PATH).getOrThrow()
            )
        } catch (exception: Exception) {
            if (mcWorldHttpClient.installSettings.debug) {
                exception.printStackTrace()
            }
            val newException = when (exception) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> exception
            }
            return AmaliaResult.Failure(e = newException)
        }
    }

    suspend fun getRecentEpisodes(): AmaliaResult<CarPodcastResponse> {
        try {
            return AmaliaResult.Success(
                mcWorldHttpClient.get<CarPodcastResponse>("$BASE_PATH/podcasts/recent_episodes").getOrThrow()
            )
        } catch (exception: Exception) {
            if (mcWorldHttpClient.installSettings.debug) {
                exception.printStackTrace()
            }
            val newException = when (exception) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> exception
            }
            return AmaliaResult.Failure(e = newException)
        }
    }

    suspend fun getPodcastEpisodes(id: String): AmaliaResult<CarPodcastResponse> {
        try {
            return AmaliaResult.Success(
                mcWorldHttpClient.get<CarPodcastResponse>("$BASE_PATH/podcasts/$id").getOrThrow()
            )
        } catch (exception: Exception) {
            if (mcWorldHttpClient.installSettings.debug) {
                exception.printStackTrace()
            }
            val newException = when (exception) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> exception
            }
            return AmaliaResult.Failure(e = newException)
        }
    }

    suspend fun getRadio(): AmaliaResult<AmaliaCarRadio> {
        try {
            return AmaliaResult.Success(
                mcWorldHttpClient.get<AmaliaCarRadio>("/v1/car/radio").getOrThrow()
            )
        } catch (exception: Exception) {
            if (mcWorldHttpClient.installSettings.debug) {
                exception.printStackTrace()
            }
            val newException = when (exception) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> exception
            }
            return AmaliaResult.Failure(e = newException)
        }
    }
}
