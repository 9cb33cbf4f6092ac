/*
 * Flattens a game config into string pairs for logging. The legacy user id is fetched from the
 * module again at call time and is logged as an empty string when absent. The start parameters are
 * written as their JSON text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig

internal class GameConfigLogConverter(private val module: AmaliaDestinationGamesPlayerModule) {

    fun from(gameConfig: AmaliaGameConfig) = mapOf<String, String>(
        "sessionId" to gameConfig.sessionId,
        "publicationId" to gameConfig.meta.id,
        "url" to gameConfig.meta.url,
        "publisher" to gameConfig.meta.publisher,
        "shareUrl" to gameConfig.share.url,
        "deviceId" to gameConfig.deviceId,
        "legacyGigyaUserId" to (module.legacyGigyaUserIdProvider() ?: ""),
        "startParams" to "${gameConfig.gameStartParams}"
    )
}
