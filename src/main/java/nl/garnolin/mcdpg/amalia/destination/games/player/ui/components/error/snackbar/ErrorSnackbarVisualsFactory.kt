/*
 * Maps a throwable to snackbar visuals. Two game-specific exception types get their own fixed
 * visuals, and every other throwable goes to the shared visuals factory. The shared factory is
 * therefore the fallback for network and generic errors.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

internal class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider,
) {
    /**
     * Cases are checked in order. For example, an AdRewardRejected error yields
     * RewardRejectedSnackbarVisuals built from the string provider, while any unmatched exception
     * falls through to the general factory.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals =
        when (e) {
            is AmaliaGamePublicationNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
            is AmaliaGameException.GameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)
            else -> visualsFactory.createFrom(e)
        }
}
