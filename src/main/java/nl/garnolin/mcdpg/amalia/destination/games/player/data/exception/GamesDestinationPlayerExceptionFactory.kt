/*
 * Builds player exceptions by joining the caller's game, variant and publication ids and cause
 * with the device id, the legacy user id and the session id, which come from the injected
 * provider, module and config each time a call is made.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

internal class GamesDestinationPlayerExceptionFactory(
    private val config: GamePlayerConfig,
    private val module: AmaliaDestinationGamesPlayerModule,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) {
    
    /**
     * The module's user-id provider is invoked anew on each create call rather than captured at
     * construction.
     */
    fun create(gameId: String, variantId: String, publicationId: String, cause: Throwable): GamesDestinationPlayerException {
        return GamesDestinationPlayerException(
            gameDeviceIdProvider.deviceId,
            module.legacyGigyaUserIdProvider.invoke(),
            config.sessionId,
            gameId,
            variantId,
            publicationId,
            cause
        )    
    }
}
