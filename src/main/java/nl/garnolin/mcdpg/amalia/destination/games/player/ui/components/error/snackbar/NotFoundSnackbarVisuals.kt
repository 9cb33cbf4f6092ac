/*
 * Defines fixed snackbar visuals for a missing game publication. Its label and message are
 * resolved once, at construction, from the string provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals.ActionType

internal class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    /**
     * Indefinite removes any timeout. Together with withDismissAction set to false, this leaves
     * the go-back Abort action as the user's way out.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)
    override val actionType: ActionType = ActionType.Abort
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.NotFound)
    override val withDismissAction: Boolean = false
}
