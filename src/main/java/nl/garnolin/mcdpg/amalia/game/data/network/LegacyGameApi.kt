/*
 * Wraps versioned HTTP calls made through the shared client's Ktor instance: fetching one game by
 * id, fetching the newest game of a genre, and posting a game event. Each call builds its URL from
 * the client's baseUrl plus the version segment. Any Exception thrown is caught and turned into an
 * AmaliaResult.Failure through mapError, so callers get a result value instead of an exception.
 * mapError prints the stack trace when the client's debug setting is on, and maps I/O and
 * content-conversion failures to network and serialization errors.
 */
package nl.garnolin.mcdpg.amalia.game.data.network

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException

import java.io.IOException

import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameEventDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameResultDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GamesResultDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class LegacyGameApi(private val amaliaHttpClient: AmaliaHttpClient) {
  companion object {
    /**
     * Inserted after baseUrl in every endpoint, so a game with id 42 is fetched from baseUrl +
     * "/v1/games/42".
     */
    private const val version = "v1"
    private const val limitKey = "limit"
  }

  @Suppress("TooGenericExceptionCaught")
  suspend fun getGame(id: String): AmaliaResult<GameDto> {
    return try {
      with(amaliaHttpClient) {
        val dto = this
          .ktorClient.get(baseUrl + "/$version/games/$id")
          .body<GameResultDto>()

        AmaliaResult.Success(dto.game)
      }
    } catch (exception: Exception) {
      AmaliaResult.Failure(amaliaHttpClient.mapError(exception))
    }
  }

  @Suppress("TooGenericExceptionCaught")
  suspend fun getLatestGame(genreId: String): AmaliaResult<GameDto?> {
    // The fetch result is kept apart so that, once it succeeds, it can be reduced to its first
    // game below. An empty games list gives Success(null), and a failure passes through unchanged.
    val result: AmaliaResult<GamesResultDto> = try {
      with(amaliaHttpClient) {
        val dto = this
          .ktorClient.get(baseUrl + "/$version/genres/$genreId/games") {
            AmaliaHttpClientBuilder(this).urlParameters {
              with(limitKey, 1)
            }
          }.body<GamesResultDto>()

        AmaliaResult.Success(dto)
      }
    } catch (exception: Exception) {
      AmaliaResult.Failure(amaliaHttpClient.mapError(exception))
    }

    // Only one game is requested, so the first one is the latest
    return when (result) {
      is AmaliaResult.Success -> AmaliaResult.Success(result.value.games.firstOrNull())
      is AmaliaResult.Failure -> result
    }
  }

  @Suppress("TooGenericExceptionCaught")
  suspend fun postGameEvent(eventDto: GameEventDto?): AmaliaResult<Unit> {
    return try {
      with(amaliaHttpClient) {
        this
          .ktorClient.post(baseUrl + "/$version/game_events") {
            contentType(ContentType.Application.Json)
            // A null eventDto is handed to setBody as is; nothing checks for null here.
            setBody(eventDto)
          }
          .body<Unit>()

        AmaliaResult.Success(Unit)
      }
    } catch (exception: Exception) {
      AmaliaResult.Failure(amaliaHttpClient.mapError(exception))
    }
  }

  /**
   * Returns the converted exception without throwing it. IOException becomes NetworkError and
   * ContentConvertException becomes SerializationError. Any other exception is returned unchanged.
   */
  private fun AmaliaHttpClient.mapError(error: Exception): Exception {
    if (installSettings.debug) {
      error.printStackTrace()
    }

    return when (error) {
      is IOException -> AmaliaNetworkException.NetworkError

      is ContentConvertException -> AmaliaNetworkException.SerializationError

      else -> error
    }
  }
}
