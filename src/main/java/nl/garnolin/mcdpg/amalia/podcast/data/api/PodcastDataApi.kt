/*
 * Fetches podcast playlists and episode queues over HTTP through the Ktor client held by
 * AmaliaHttpClient, and reports each outcome as an AmaliaResult. Both methods append a path to the
 * client's base URL, send a GET with a JSON content type, and decode the body into the matching
 * DTO. Failures are mapped the same way in both: IOExceptions become NetworkError, content
 * conversion errors become SerializationError, and any other exception is passed through
 * unchanged.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.api

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastEpisodeQueueDto
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException

/**
 * Data API for Podcasts
 */
internal class PodcastDataApi(
    private val mcWorldHttpClient: AmaliaHttpClient
) {

    suspend fun getPlaylist(id: String): AmaliaResult<PodcastPlaylistDto> {
        // The id is inserted into the path as given, so an id of "123" requests baseUrl +
        // "/v3/podcast/123".
        val urlString = "/v3/podcast/$id"

        @Suppress("TooGenericExceptionCaught")
        return try {
            val response =
                mcWorldHttpClient.ktorClient.get(mcWorldHttpClient.baseUrl + urlString) {
                    contentType(ContentType.Application.Json)
                }
            // Decoding the body happens inside the try, so a response that cannot be converted to
            // the DTO is also caught below.
            AmaliaResult.Success(value = response.body<PodcastPlaylistDto>())
        } catch (e: Exception) {
            // The stack trace is printed only when debug is on in the install settings; the
            // failure result is returned either way.
            if (mcWorldHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(
                e = when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            )
        }
    }

    suspend fun getPodcastEpisodeQueue(episodeId: String): AmaliaResult<PodcastEpisodeQueueDto> {
        // With episodeId "42" the request goes to baseUrl +
        // "/v3/podcast/podcast_episodes/42/next_in_show".
        val urlString = "/v3/podcast/podcast_episodes/$episodeId/next_in_show"

        @Suppress("TooGenericExceptionCaught")
        return try {
            val response =
                mcWorldHttpClient.ktorClient.get(mcWorldHttpClient.baseUrl + urlString) {
                    contentType(ContentType.Application.Json)
                }
            AmaliaResult.Success(value = response.body<PodcastEpisodeQueueDto>())
        } catch (e: Exception) {
            if (mcWorldHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(
                e = when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            )
        }
    }
}
