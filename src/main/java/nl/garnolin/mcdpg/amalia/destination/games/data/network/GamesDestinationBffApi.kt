/*
 * Groups the games backend calls into inner classes by area, and each method forwards to the
 * shared AmaliaBffHttpClient with a path built from the companion constants. The reads call get
 * with the DTO type to decode, and the two log calls post instead, one of them as multipart parts
 * made by MultiPartDataConverter. Every method returns the client's AmaliaResult unchanged. The
 * inner classes hold no state of their own and reach the outer instance's client, so they are
 * created from an instance, as in api.Logs().
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePlaylistsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Both dependencies are shared by every inner class through the enclosing instance.
 */
internal class GamesDestinationBffApi(
    private val bffHttpClient: AmaliaBffHttpClient,
    private val multiPartDataConverter: MultiPartDataConverter,
) {
    /**
     * Every path here sits under DESTINATION_BASE_PATH, so getBundle("42") requests
     * /api/games/v1/destination/home/bundles/42.
     */
    inner class Destination() {
        /**
         * The bundleId is placed into the path as given by the string template.
         */
        suspend fun getBundle(bundleId: String): AmaliaResult<GameBundleDto> {
            return bffHttpClient.get<GameBundleDto>("$DESTINATION_BASE_PATH/home/bundles/$bundleId")
        }

        suspend fun getDetails(id: String): AmaliaResult<GameDetailsDto> {
            return bffHttpClient.get<GameDetailsDto>("$DESTINATION_BASE_PATH/details/$id")
        }

        suspend fun getFeatured(): AmaliaResult<GameFeaturedDto> {
            return bffHttpClient.get<GameFeaturedDto>("$DESTINATION_BASE_PATH/home/featured")
        }

        suspend fun getPlaylists(): AmaliaResult<GamePlaylistsDto> {
            return bffHttpClient.get<GamePlaylistsDto>("$DESTINATION_BASE_PATH/home/playlists")
        }

        suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptionsDto> {
            return bffHttpClient.get<RecentlyPlayedOptionsDto>("$DESTINATION_BASE_PATH/home/recentlyplayed/options")
        }

        suspend fun getShortBundles(): AmaliaResult<ShortBundlesDto> {
            return bffHttpClient.get<ShortBundlesDto>("$DESTINATION_BASE_PATH/home/short-bundles")
        }
    }

    inner class DynamicTouchPoints() {
        /**
         * The base path is the whole endpoint, with no suffix appended.
         */
        suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPointsDto> {
            return bffHttpClient.get<DynamicTouchPointsDto>(DYNAMIC_TOUCH_POINTS_BASE_PATH)
        }
    }

    inner class Logs() {
        suspend fun postImageLog(log: ImageLogPostDto): AmaliaResult<Unit> {
            // The parts are converted before the request is built
            val parts = multiPartDataConverter.from(log)
            // The converted parts go to /api/games/v1/logs/image, and Unit means no response body
            // is decoded.
            return bffHttpClient.postMultipart<Unit>("$LOGS_BASE_PATH/image", parts)
        }

        /**
         * The nullable logs value is handed to the client as the request body without a check
         * here, and the request goes to the logs base path itself.
         */
        suspend fun postLogs(logs: LogsPostDto?): AmaliaResult<Unit> {
            return bffHttpClient.post<Unit, LogsPostDto?>(LOGS_BASE_PATH, logs)
        }
    }

    inner class News() {
        suspend fun getNews(): AmaliaResult<NewsItemsDto> {
            // The base path is requested directly as the news endpoint.
            return bffHttpClient.get<NewsItemsDto>(NEWS_BASE_PATH)
        }
    }

    inner class Publication() {
        suspend fun getPublication(id: String): AmaliaResult<GamePublicationDto> {
            // For example, getPublication("7") requests /api/games/v1/publication/7.
            return bffHttpClient.get<GamePublicationDto>("$PUBLICATION_BASE_PATH/$id")
        }
    }

    companion object {
        /**
         * VERSION is interpolated into each base path below, so changing it moves all endpoints
         * together.
         */
        private const val VERSION = "v1"
        private const val BASE_PATH = "/api/games/$VERSION"
        private const val DESTINATION_BASE_PATH = "/api/games/$VERSION/destination"
        private const val LOGS_BASE_PATH = "/api/games/$VERSION/logs"
        private const val DYNAMIC_TOUCH_POINTS_BASE_PATH = "/api/games/$VERSION/dynamic-touchpoints"
        private const val NEWS_BASE_PATH = "/api/games/$VERSION/news"
        private const val PUBLICATION_BASE_PATH = "/api/games/$VERSION/publication"
    }
}
