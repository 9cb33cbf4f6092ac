/*
 * Exception that carries the timeout in milliseconds and the game ad request that exceeded it.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.exception

import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest

internal data class GameAdTimeoutException(
    val timeout: Long,
    val request: GameAdTagRequest,
) : Throwable(message = "Game ad timed out reached after: $timeout ms")
