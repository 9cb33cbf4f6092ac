/*
 * Fetches Kijk widget pages and tile lists over HTTP through the shared AmaliaHttpClient and
 * returns each as an AmaliaResult. Every public method builds a path from the page config's wall
 * type with getEndpoint or getProductionsEndpoint, sends the mountpoint path as a header, adds any
 * query parameters, and calls client.get. If that call throws, IOException becomes NetworkError,
 * ContentConvertException becomes SerializationError, and any other exception is passed through
 * unchanged inside a Failure. The methods share no state beyond the client, so they can be called
 * in any order. getNextPage continues a listing from a path supplied by the caller, using an
 * explicit offset and page size.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network

import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkPageResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkTileResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult.Failure
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult.Success

/**
 * Holds only the client; the client's installSettings.debug flag decides whether caught exceptions
 * are printed before they are wrapped.
 */
internal class KijkDestinationApi(private val client: AmaliaHttpClient) {

    public companion object {

        /**
         * Sent on every request with pageConfig.mountpoint.path as its value, so the same path can
         * return different content per mountpoint.
         */
        private const val HEADER_MOUNTPOINT = "x-mychannels-mountpoint"
        private const val URL_PARAM_PAGE_SIZE = "pageSize"
        private const val URL_PARAM_OFFSET = "offset"
        private const val URL_PARAM_FIRST_ITEM_PLAYED = "firstItemPlayed"

        /**
         * Public so callers can line up later getNextPage calls with first pages; the keyword,
         * playlist, segment and show pages each ask for 15 items, while home, shows and production
         * send no page size.
         */
        const val DEFAULT_PAGE_SIZE = 15
    }

    /**
     * For a wall type whose path is p, this gives "/widgets/v1/p", to which each method appends
     * its own suffix.
     */
    private fun getEndpoint(pageConfig: AmaliaKijkPageConfig): String {
        return "/widgets/v1/${pageConfig.wallType.path}"
    }

    private fun getProductionsEndpoint(pageConfig: AmaliaKijkPageConfig): String {
        // Only the LIVE wall type uses the v2 productions route; every other wall type stays on
        // v1, so a production request for p on a non-live wall goes to
        // "/widgets/v1/p/productions/{id}".
        return if (pageConfig.wallType == AmaliaKijkWallType.LIVE) {
            "/widgets/v2/${pageConfig.wallType.path}/productions"
        } else {
            "/widgets/v1/${pageConfig.wallType.path}/productions"
        }
    }

    public suspend fun getHome(pageConfig: AmaliaKijkPageConfig): AmaliaResult<KijkPageResponse> {
        // client.get already yields an AmaliaResult, so a successful call returns it as is; only a
        // thrown exception reaches the catch block.
        return try {
            // The featured home widget is requested with the header alone and no query parameters.
            val response = client.get<KijkPageResponse>("${getEndpoint(pageConfig)}/featured") {
                headers { with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path) }
            }
            response
        } catch (throwable: Exception) {
            // The stack trace is printed before mapping, so debug output shows the underlying
            // exception rather than the mapped one.
            if (client.installSettings.debug) {
                throwable.printStackTrace()
            }
            // Callers therefore receive Failure instead of a thrown exception and can tell
            // transport errors from body-conversion errors by type; anything else keeps its
            // original class.
            val actualException = when (throwable) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> throwable
            }
            Failure(actualException)
        }
    }

    public suspend fun getKeywordPage(
        keywordId: String,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<KijkPageResponse> {
        return try {
            // keywordId is placed into the path as given, with no encoding here.
            val response = client.get<KijkPageResponse>("${getEndpoint(pageConfig)}/keywords/$keywordId") {
                headers { with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path) }
                urlParameters {
                    // Only the page size is sent, so this asks for the first block of items;
                    // further items come through getNextPage.
                    with(URL_PARAM_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                }
            }
            response
        } catch (throwable: Exception) {
            if (client.installSettings.debug) {
                throwable.printStackTrace()
            }
            val actualException = when (throwable) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> throwable
            }
            Failure(actualException)
        }
    }

    /**
     * Returns a bare tile list rather than a page response, since nextPath points at a listing
     * under the wall endpoint. For example, after a first page of 15 items a caller could pass
     * offset 15 and pageSize 15 to request the next block.
     */
    public suspend fun getNextPage(
        nextPath: String,
        offset: Int,
        pageSize: Int,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<List<KijkTileResponse>> {
        return try {
            val response = client.get<List<KijkTileResponse>>("${getEndpoint(pageConfig)}/$nextPath") {
                headers { with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path) }
                urlParameters {
                    // Unlike the first-page methods, the size comes from the caller rather than
                    // DEFAULT_PAGE_SIZE.
                    with(URL_PARAM_PAGE_SIZE, pageSize)
                    with(URL_PARAM_OFFSET, offset)
                }
            }
            response
        } catch (throwable: Exception) {
            if (client.installSettings.debug) {
                throwable.printStackTrace()
            }
            val actualException = when (throwable) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> throwable
            }
            Failure(actualException)
        }
    }

    public suspend fun getPlaylistPage(
        playlistId: String,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<KijkPageResponse> {
        return try {
            // Same first-page pattern as the keyword page, with the playlist id appended under
            // "/playlists".
            val response = client.get<KijkPageResponse>("${getEndpoint(pageConfig)}/playlists/$playlistId") {
                headers { with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path) }
                urlParameters {
                    with(URL_PARAM_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                }
            }
            response
        } catch (throwable: Exception) {
            if (client.installSettings.debug) {
                throwable.printStackTrace()
            }
            val actualException = when (throwable) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> throwable
            }
            Failure(actualException)
        }
    }

    public suspend fun getProduction(
        productionId: String,
        firstItemPlayed: Boolean,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<KijkPageResponse> {
        return try {
            // Goes through getProductionsEndpoint, so the LIVE wall switches API version here
            // alone.
            val response = client.get<KijkPageResponse>("${getProductionsEndpoint(pageConfig)}/$productionId") {
                headers { with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path) }
                urlParameters {
                    // The boolean is sent as a query value and there is no page size, so the
                    // production response decides how many items it holds.
                    with(URL_PARAM_FIRST_ITEM_PLAYED, firstItemPlayed)
                }
            }
            response
        } catch (throwable: Exception) {
            if (client.installSettings.debug) {
                throwable.printStackTrace()
            }
            val actualException = when (throwable) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> throwable
            }
            Failure(actualException)
        }
    }

    public suspend fun getSegmentPage(
        segmentId: String,
        pageConfig: AmaliaKijkPageConfig,
    ): AmaliaResult<KijkPageResponse> {
        return try {
            // Segment pages follow the same header and page-size setup as the keyword and playlist
            // pages.
            val response = client.get<KijkPageResponse>("${getEndpoint(pageConfig)}/segments/$segmentId") {
                headers { with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path) }
                urlParameters {
                    with(URL_PARAM_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                }
            }
            response
        } catch (throwable: Exception) {
            if (client.installSettings.debug) {
                throwable.printStackTrace()
            }
            val actualException = when (throwable) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> throwable
            }
            Failure(actualException)
        }
    }

    /**
     * Fetches one show's page under "/shows/{id}" with the default page size, unlike getShows,
     * which lists shows without one.
     */
    public suspend fun getShowPage(id: String, pageConfig: AmaliaKijkPageConfig): AmaliaResult<KijkPageResponse> {
        return try {
            val response = client.get<KijkPageResponse>("${getEndpoint(pageConfig)}/shows/$id") {
                headers { with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path) }
                urlParameters {
                    with(URL_PARAM_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                }
            }
            response
        } catch (throwable: Exception) {
            if (client.installSettings.debug) {
                throwable.printStackTrace()
            }
            val actualException = when (throwable) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> throwable
            }
            Failure(actualException)
        }
    }

    public suspend fun getShows(pageConfig: AmaliaKijkPageConfig): AmaliaResult<KijkPageResponse> {
        return try {
            // No query parameters are sent, so the response alone decides how many shows come
            // back.
            val response = client.get<KijkPageResponse>("${getEndpoint(pageConfig)}/shows") {
                headers { with(HEADER_MOUNTPOINT, pageConfig.mountpoint.path) }
            }
            response
        } catch (throwable: Exception) {
            if (client.installSettings.debug) {
                throwable.printStackTrace()
            }
            // Same mapping as the other methods: a failed shows listing reaches the caller as
            // Failure rather than a thrown exception.
            val actualException = when (throwable) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> throwable
            }
            Failure(actualException)
        }
    }
}
