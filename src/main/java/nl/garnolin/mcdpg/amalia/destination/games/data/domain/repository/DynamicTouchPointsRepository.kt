/*
 * Serves dynamic touch points from an in-memory cache and falls back to the network only on a
 * miss. A cached value is wrapped as a success without calling the API. A successful response is
 * converted to the domain model and stored, so later calls skip the network.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class DynamicTouchPointsRepository(
    private val api: GamesDestinationBffApi.DynamicTouchPoints,
    private val cache: DynamicTouchPointsMemoryCache,
    private val converter: DynamicTouchPointsConverter
) {

    private fun findCached(): AmaliaResult<DynamicTouchPoints>? {
        val dynamicTouchPoints = cache.dynamicTouchPoints ?: return null
        return AmaliaResult.Success(dynamicTouchPoints)
    }

    suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPoints> {
        val cached = findCached()
        // A cache hit returns before any request is made.
        if (cached != null) return cached

        val response = api.getDynamicTouchPoints()

        return when (response) {
            is AmaliaResult.Success -> {
                val dynamicTouchPoints = converter.from(dto = response.value)
                // The cache is written only on success, so after a failure the next call tries the
                // API again instead of repeating the error.
                cache.dynamicTouchPoints = dynamicTouchPoints
                AmaliaResult.Success(dynamicTouchPoints)
            }

            is AmaliaResult.Failure -> {
                // The failure is passed on unchanged, and nothing is cached.
                response
            }
        }
    }
}
