/*
 * Asks GameAdApi for a game ad tag and narrows a successful response down to its url string, so
 * callers only receive the tag address.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.usecase

import nl.garnolin.mcdpg.amalia.game.player.data.api.GameAdApi
import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetGameAdUseCase(
    private val api: GameAdApi,
) {
    /**
     * Success is rewrapped with just the url, while a Failure is returned as the same object.
     */
    suspend fun getAdTagUrl(request: GameAdTagRequest): AmaliaResult<String> {
        return when (val result = api.getGameTag(request)) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.url)
            is AmaliaResult.Failure -> result
        }
    }
}
