/*
 * Loads a game publication by id, checking an in-memory cache before the network. A cache hit
 * returns Success at once with no API call. On a miss the API result is converted to the domain
 * model and cached, and any failure is rewritten by the exception converter, which is also given
 * the requested id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapCatching
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnFailure

internal class AmaliaGamesPublicationRepository(
  private val api: GamesDestinationBffApi.Publication,
  private val cache: GamePublicationMemoryCache,
  private val publicationConverter: GamePublicationConverter,
  private val exceptionConverter: GamePublicationExceptionConverter,
) {
  /**
   * Returns null on a miss so the caller can fall through to the network.
   */
  private fun findCachedPublication(id: String): AmaliaResult<GamePublication>? =
    cache.get(id)?.let { AmaliaResult.Success(it) }

  suspend fun getPublication(publicationId: String): AmaliaResult<GamePublication> {
    // No expiry is checked here, so a cached entry is served for as long as the cache keeps it.
    findCachedPublication(publicationId)?.let { return it }

    // The put in also runs only after conversion returns, so a DTO that fails to convert is never
    // cached.
    return api.getPublication(publicationId)
      .mapCatching { publicationDto: GamePublicationDto ->
        publicationConverter.from(publicationDto)
          .also { cache.put(it) }
      }
      .mapOnFailure { cause -> exceptionConverter.from(publicationId, cause) }
  }
}
