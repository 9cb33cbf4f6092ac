/*
 * Wraps four podcast endpoints of AmaliaHttpClient as suspend calls that each return an
 * AmaliaResult instead of throwing. Each method builds its path from the companion helpers, may
 * attach query parameters named in Param, requests the body as a Component or a list of
 * TileComponent, and unwraps the response with getOrThrow. Any exception raised along the way is
 * caught in the same block. IO failures become NetworkError, content-conversion failures become
 * SerializationError, and anything else is returned as is. The only shared state is the injected
 * client, whose install settings decide whether stack traces are printed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.network

import io.ktor.client.call.body
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.getOrThrow

internal class PodcastDestinationApi(private val amaliaHttpClient: AmaliaHttpClient) {

    companion object {
        const val DEFAULT_PAGE_SIZE = 15
        private const val podcastHomeEndpoint = "/v5/podcast/featured"
        /**
         * Ids are inserted into the path as given, so episodeId "42" yields
         * "/v4/podcast/podcast_episodes/42".
         */
        private fun getEpisodeDetailsEndpoint(episodeId: String): String =
            "/v4/podcast/podcast_episodes/$episodeId"

        private fun getPodcastEpisodesEndpoint(podcastId: String): String =
            "/v4/podcast/podcasts/$podcastId"

        private fun getMoreEpisodesEndpoint(podcastId: String): String =
            "/v4/podcast/podcasts/$podcastId/next"
    }

    /**
     * Query parameter names shared by the paged requests below.
     */
    private object Param {
        const val pageSize = "pageSize"
        const val offset = "offset"
    }

    suspend fun getEpisodePage(
        episodeId: String,
    ): AmaliaResult<Component> {
        return try {
            // Anything getOrThrow throws while unwrapping the response is handled by the same
            // catch as transport errors.
            val response = amaliaHttpClient.get<Component>(endpoint = getEpisodeDetailsEndpoint(episodeId))
            AmaliaResult.Success(response.getOrThrow())
        } catch (e: Exception) {
            // Printing only helps debugging; the failure is returned whether or not debug is on.
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            // Callers see only these two mapped types for IO and conversion problems, while other
            // exceptions keep their original type.
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                },
            )
        }
    }

    suspend fun getHome(): AmaliaResult<Component> {
        return try {
            // The home request uses the v5 featured path, while the other calls use v4 paths.
            val response = amaliaHttpClient.get<Component>(endpoint = podcastHomeEndpoint)
            AmaliaResult.Success(response.getOrThrow())
        } catch (e: Exception) {
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                },
            )
        }
    }

    suspend fun getMoreEpisodes(
        id: String,
        itemsOffset: Int,
        pageSize: Int,
    ): AmaliaResult<List<TileComponent>> {
        return try {
            // Unlike the others, this call decodes a bare list of tiles. With itemsOffset 30 and
            // pageSize 15, the request carries offset 30 and pageSize 15 on the /next path.
            val response = amaliaHttpClient.get<List<TileComponent>>(endpoint = getMoreEpisodesEndpoint(id)) {
                urlParameters {
                    with(Param.pageSize, pageSize)
                    with(Param.offset, itemsOffset)
                }
            }
            AmaliaResult.Success(response.getOrThrow())
        } catch (e: Exception) {
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                },
            )
        }
    }

    suspend fun getPodcastEpisodes(
        id: String,
        pageSize: Int,
    ): AmaliaResult<Component> {
        return try {
            // Sends only pageSize; offset-based paging for the same podcast id goes through
            // getMoreEpisodes.
            val response = amaliaHttpClient.get<Component>(endpoint = getPodcastEpisodesEndpoint(id)) {
                urlParameters {
                    with(Param.pageSize, pageSize)
                }
            }
            AmaliaResult.Success(response.getOrThrow())
        } catch (e: Exception) {
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                },
            )
        }
    }
}
