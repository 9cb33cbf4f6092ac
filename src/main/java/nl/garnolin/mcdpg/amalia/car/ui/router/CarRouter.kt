package nl.garnolin.mcdpg.amalia.car.ui.router

import androidx.media3.common.MediaItem

import android.content.UriMatcher
import android.net.Uri

import nl.garnolin.mcdpg.amalia.car.ui.controller.HomeController
import nl.garnolin.mcdpg.amalia.car.ui.controller.NewEpisodesController
import nl.garnolin.mcdpg.amalia.car.ui.controller.PodcastDetailController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RadioController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RecentlyPlayedController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RootController
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.ErrorMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The car router is responsible to take tree paths as input and returns list of media items.
 * The path should not only point to the get action, but also contain route parameters where
 * applicable.
 */
internal class CarRouter(
    private val rootController: RootController,
    private val homeController: HomeController,
    private val newEpisodesController: NewEpisodesController,
    private val podcastDetailController: PodcastDetailController,
    private val recentlyPlayedController: RecentlyPlayedController,
    private val radioController: RadioController,
    private val errorMediaItemFactory: ErrorMediaItemFactory,
    private val uriFactory: CarUriFactory
) {

    @Suppress("MagicNumber")
    companion object {
        const val PATH_EMPTY = "/empty"
        private const val CODE_EMPTY = 0

        const val PATH_ROOT = "/"
        private const val CODE_ROOT = 10

        const val PATH_HOME = "/home"
        private const val CODE_HOME = 20

        const val PATH_PODCAST_DETAIL = "/podcast/*"
        private const val CODE_PODCAST_DETAIL = 30

        const val PATH_PLAY_EPISODE = "/episode/*"
        private const val CODE_PODCAST_PLAY = 40

        const val PATH_RECENTLY_PLAYED = "/recently_played"
        private const val CODE_RECENTLY_PLAYED = 50

        const val PATH_RECENTLY_ADDED = "/recently_added"
        private const val CODE_NEW_EPISODES = 60

        const val PATH_RADIO = "/radio"
        private const val CODE_RADIO = 70

        const val PATH_PLAY_RADIO = "/radio/*"
        private const val CODE_RADIO_PLAY = 80
    }

    /**
     * Maps the route paths to their route codes.
     */
    private val matcher: UriMatcher by lazy {
        // Unknown paths match NO_MATCH, which falls through to the router failure branch.
        UriMatcher(UriMatcher.NO_MATCH).also { matcher ->
            // special
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_EMPTY, CODE_EMPTY)
            // The root path "/" is registered like any other path, so it maps to CODE_ROOT as
            // well.
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_ROOT, CODE_ROOT)

            // podcast
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_HOME, CODE_HOME)
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_RECENTLY_ADDED, CODE_NEW_EPISODES)
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_PODCAST_DETAIL, CODE_PODCAST_DETAIL)
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_RECENTLY_PLAYED, CODE_RECENTLY_PLAYED)
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_PLAY_EPISODE, CODE_PODCAST_PLAY)

            // radio
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_RADIO, CODE_RADIO)
            matcher.addURI(CarUriFactory.AUTHORITY, PATH_PLAY_RADIO, CODE_RADIO_PLAY)
        }
    }

    /**
     * These values must equal the first segment of PATH_PLAY_RADIO and PATH_PLAY_EPISODE, since
     * CarMediaSourceFactory compares them against pathSegments.first().
     */
    object PlayType {
        const val radio = "radio"
        const val episode = "episode"
    }

    /**
     * Router resolves to an [AmaliaCarRouterException] if the uri path does not match a browsable route.
     */
    private class AmaliaCarRouterException : IllegalArgumentException("Route path is invalid")

    /**
     * The path sent to this method must match the route defined in the [CarRouter].
     * Route parameters should be passed in the path, where wildcards are replaced with arguments.
     * At this moment, all routes only have one argument, [CarRouteFactory] is responsible for replacing the wildcards.
     * If the path does not match a route in the router, an [AmaliaCarRouterException] failure is returned.
     */
    private suspend fun routeToMediaItems(path: String): AmaliaResult<List<MediaItem>> {
        /**
         * Paths are turned into uris under AUTHORITY so they match the addURI registrations.
         */
        val uri = uriFactory.createUriFrom(path)
        val productCode = matcher.match(uri)

        /**
         * Play codes 40 and 80 are matched but not browsable, so they return a router failure here
         * and are resolved by CarMediaSourceFactory instead.
         */
        return when (productCode) {
            CODE_ROOT -> AmaliaResult.Success(rootController.get())
            CODE_HOME -> homeController.get()
            // Index 1 is the wildcard value; for "/podcast/42" the segments are ["podcast", "42"],
            // giving "42".
            CODE_PODCAST_DETAIL -> podcastDetailController.get(uri.pathSegments[1])
            CODE_RECENTLY_PLAYED -> recentlyPlayedController.get()
            CODE_NEW_EPISODES -> newEpisodesController.get()
            CODE_RADIO -> radioController.get()
            // The empty route succeeds with no items rather than producing an error item.
            CODE_EMPTY -> AmaliaResult.Success(emptyList())
            else -> AmaliaResult.Failure(AmaliaCarRouterException())
        }
    }

    /**
     * A failure is wrapped as a single error media item by the [ErrorMediaItemFactory].
     */
    suspend fun route(path: String): List<MediaItem> {
        // route never returns an empty list on failure; the error is always a single error item.
        val result = routeToMediaItems(path)

        return when (result) {
            is AmaliaResult.Success -> result.value
            is AmaliaResult.Failure -> listOf(errorMediaItemFactory.create(result.e))
        }
    }
}
