/*
 * Defines fixed snackbar visuals for a rejected ad reward. Its Confirm label and message are
 * resolved once, when the object is constructed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals.ActionType

internal class RewardRejectedSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val actionType: ActionType = ActionType.Confirm
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Confirm)
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)
    /**
     * Unlike the not-found visuals, this one offers a dismiss button and uses the timed Long
     * duration. It can therefore go away without the Confirm action being pressed.
     */
    override val withDismissAction: Boolean = true
    override val duration: SnackbarDuration = SnackbarDuration.Long
}
