/*
 * Picks snackbar visuals for a throwable. Game and genre not-found errors and rejected ad rewards
 * get local visuals built from the string provider. Every other throwable is handed to the shared
 * visuals factory.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

internal class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider
) {

    /**
     * Branches are checked top to bottom, and the else branch means any throwable gets visuals.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = when (e) {
        is AmaliaGameNotFoundException, is AmaliaGenreNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
        is AmaliaGameException.GameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)
        else -> visualsFactory.createFrom(e)
    }
}
