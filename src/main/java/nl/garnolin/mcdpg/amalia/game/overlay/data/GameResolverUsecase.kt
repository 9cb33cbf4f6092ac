/*
 * Chooses which game the overlay shows: a Game id loads exactly that game, and a Genre id asks the
 * repository for the latest game of that genre. Repository failures are returned unchanged inside
 * the AmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.data

import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GameResolverUsecase(
    private val id: MCDPGGameOverlayId,
    private val gameRepository: AmaliaLegacyGameRepository
) {
    suspend fun getAvailableGame(): AmaliaResult<AmaliaGame> = when (id) {
        is MCDPGGameOverlayId.Game -> gameRepository.getGame(id.id)
        is MCDPGGameOverlayId.Genre -> gameRepository.getLatestGame(id.id)
    }
}
