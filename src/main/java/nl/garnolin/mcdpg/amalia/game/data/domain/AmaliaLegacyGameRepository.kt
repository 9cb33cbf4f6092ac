/*
 * Fetches games from the legacy API, maps them to domain games and keeps each mapped game in an
 * in-memory cache keyed by id. getGame reads the cache first and calls the API only on a miss,
 * while getLatestGame always calls the API. Both routes end in assumePublished, so callers receive
 * a game only when its status is Published; any other status becomes an
 * AmaliaGameNotFoundException failure. Game events go straight to the API without touching the
 * cache.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaInGameStatus
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaLegacyGameRepository(
    private val api: LegacyGameApi,
    private val cache: GameCache,
    private val mapper: GameMapper,
) {

    /**
     * A cache hit returns without a network call, but the published check still runs on it,
     * because unpublished and expired games are cached too.
     */
    suspend fun getGame(id: String): AmaliaResult<AmaliaGame> = (getGameCache(id)
        ?: getGameRemote(id)).assumePublished()

    suspend fun getLatestGame(genreId: String): AmaliaResult<AmaliaGame> =
        when (val result = api.getLatestGame(genreId)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(
                mapper.mapToGenreException(genreId, result.e)
            )

            is AmaliaResult.Success -> {
                // A success that carries no game is reported as genre-not-found rather than as a
                // success.
                result.value?.let { toDomainAndCacheResult(it) }
                    ?: AmaliaResult.Failure(AmaliaGenreNotFoundException(genreId))
            }
        }.assumePublished()

    suspend fun reportGameEvent(
        gameId: String,
        status: AmaliaInGameStatus,
    ) = api.postGameEvent(mapper.mapToDto(gameId, status))

    private fun getGameCache(id: String): AmaliaResult<AmaliaGame>? = cache.get(id)
        ?.let { AmaliaResult.Success(it) }

    /**
     * Network failures pass through the mapper, so a 404 becomes AmaliaGameNotFoundException and
     * any other error is kept as it is.
     */
    private suspend fun getGameRemote(id: String): AmaliaResult<AmaliaGame> =
        when (val result = api.getGame(id)) {
            is AmaliaResult.Failure -> AmaliaResult.Failure(mapper.mapToGameException(id, result.e))
            is AmaliaResult.Success -> toDomainAndCacheResult(result.value)
        }

    /**
     * The not-found exception carries only the game id, so callers see an unpublished or expired
     * game the same way as a missing one.
     */
    private fun AmaliaGame.throwIfNotPublished(): AmaliaGame = also {
        if (status != AmaliaGame.Status.Published) throw AmaliaGameNotFoundException(id)
    }

    /**
     * Caching happens before the published check, so a non-published game is stored and then
     * rejected again on each cache hit. If mapping throws, for example on an unknown type or
     * status, nothing is cached and the exception becomes a failure.
     */
    private fun toDomainAndCacheResult(dto: GameDto): AmaliaResult<AmaliaGame> =
        try {
            val game = mapper.mapToDomain(dto)
            cache.set(game)
            AmaliaResult.Success(game)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }

    // Turns a successful result holding a game that is not published into a failure.
    private fun AmaliaResult<AmaliaGame>.assumePublished(): AmaliaResult<AmaliaGame> =
        when (this) {
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(value.throwIfNotPublished())
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(e)
        }
}
