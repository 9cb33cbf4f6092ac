/*
 * Wraps the games destination API so that each raw response becomes a domain model. Network
 * failures and converter exceptions both come back as AmaliaResult.Failure. Each public getter
 * calls one API method and runs the matching converter inside try/catch. Only recently played
 * options are stored: after a fetch and conversion both succeed, the result is kept in the
 * injected memory cache and returned on later calls without an API request. Failures are never
 * cached, so the next call tries the network again.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The only mutable state this class touches is the options field of the injected cache.
 */
internal class AmaliaGamesDestinationRepository(
    private val api: GamesDestinationBffApi.Destination,
    private val recentlyPlayedOptionsCache: RecentlyPlayedOptionItemMemoryCache,
    private val recentlyPlayedOptionsConverter: RecentlyPlayedOptionsConverter,
    private val featuredConverter: GameFeaturedConverter,
    private val gameShortBundlesConverter: GameShortBundlesConverter,
    private val gameBundleConverter: GameBundleConverter,
    private val playlistsConverter: GamePlaylistsConverter,
    private val detailsConverter: GameDetailsConverter,
) {

    /**
     * Fetches, converts, then caches. The cache is written only after conversion succeeds, so a
     * converter exception returns Failure and leaves the cache as it was.
     */
    private suspend fun fetchAndCacheRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> {
        return when (val result = api.getRecentlyPlayedOptions()) {
            is AmaliaResult.Success -> {
                try {
                    val options = recentlyPlayedOptionsConverter.from(result.value)
                    // Set before returning so that the next getRecentlyPlayedOptions call is
                    // served from memory.
                    recentlyPlayedOptionsCache.options = options
                    AmaliaResult.Success(options)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> {
                // A new Failure with the same exception is built so the result is typed for
                // RecentlyPlayedOptions rather than for the API's response type.
                AmaliaResult.Failure(result.e)
            }
        }
    }

    /**
     * Returns null when nothing is cached, which lets the elvis operator in
     * getRecentlyPlayedOptions fall through to the network.
     */
    private fun findRecentlyPlayedOptionsCache(): AmaliaResult.Success<RecentlyPlayedOptions>? {
        return recentlyPlayedOptionsCache.options?.let {
            AmaliaResult.Success(it)
        }
    }

    /**
     * The bundle is fetched on every call and is never cached.
     */
    suspend fun getBundleDetails(bundleId: String): AmaliaResult<GameBundleDetails> {
        return when (val result = api.getBundle(bundleId)) {
            is AmaliaResult.Success -> {
                try {
                    // A converter exception, such as from an unexpected payload, is turned into
                    // Failure instead of escaping to the caller.
                    AmaliaResult.Success(gameBundleConverter.from(result.value))
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> {
                AmaliaResult.Failure(result.e)
            }
        }
    }

    /**
     * Same fetch-convert-wrap pattern as getBundleDetails, keyed by gameId.
     */
    suspend fun getDetails(gameId: String): AmaliaResult<GameDetails> {
        return when (val result = api.getDetails(gameId)) {
            is AmaliaResult.Success -> {
                try {
                    AmaliaResult.Success(detailsConverter.from(result.value))
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> {
                AmaliaResult.Failure(result.e)
            }
        }
    }

    /**
     * Requests the short bundles endpoint and converts its response into the GameBundles model.
     */
    suspend fun getExploreBundles(): AmaliaResult<GameBundles> {
        return when (val result = api.getShortBundles()) {
            is AmaliaResult.Success -> {
                try {
                    AmaliaResult.Success(gameShortBundlesConverter.from(result.value))
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> {
                AmaliaResult.Failure(result.e)
            }
        }
    }

    /**
     * Uncached, so each call hits the API.
     */
    suspend fun getFeatured(): AmaliaResult<GameFeatured> {
        return when (val result = api.getFeatured()) {
            is AmaliaResult.Success -> {
                try {
                    AmaliaResult.Success(featuredConverter.from(result.value))
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> {
                AmaliaResult.Failure(result.e)
            }
        }
    }

    /**
     * Uncached, so each call hits the API.
     */
    suspend fun getPlaylists(): AmaliaResult<GamePlaylists> {
        return when (val result = api.getPlaylists()) {
            is AmaliaResult.Success -> {
                try {
                    AmaliaResult.Success(playlistsConverter.from(result.value))
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> {
                AmaliaResult.Failure(result.e)
            }
        }
    }

    /**
     * Cache first, then network. The first call fetches and fills the cache, and a second call
     * returns the stored value with no request. If the first fetch fails, the second call fetches
     * again.
     */
    suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> {
        return findRecentlyPlayedOptionsCache() ?: fetchAndCacheRecentlyPlayedOptions()
    }
}
