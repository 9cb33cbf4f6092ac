/*
 * Exposes the web-view debug states that belong to this player's session and turns the first such
 * state's game config into a flat string log. The flow drops states that are not Ready or belong
 * to other sessions, then casts, which cannot fail after that filter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugState

internal class CurrentGameWebDebugDataUsecase(
    config: GamePlayerConfig,
    debugRepository: AmaliaGameWebViewDebugRepository,
    private val logConverter: GameConfigLogConverter
) {
    
    // Only debug states of the game session this player was configured for
    val data: Flow<AmaliaGameWebViewDebugState.Ready> = debugRepository.data
        .filter { it is AmaliaGameWebViewDebugState.Ready && it.data.gameConfig.sessionId == config.sessionId }
        .map { it as AmaliaGameWebViewDebugState.Ready }
    
    /**
     * Suspends until a matching Ready state arrives or the flow completes; if it completes with
     * none, an empty map is returned.
     */
    suspend fun getDebugLog(): Map<String, String> {
        return data.firstOrNull()?.data?.gameConfig?.let(logConverter::from) ?: emptyMap()
    }
}
