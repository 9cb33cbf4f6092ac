/*
 * Snackbar visuals for a rejected ad reward: a long-duration message with a confirm label, the
 * Confirm action type and a dismiss button.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class RewardRejectedSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Confirm)
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)
    /**
     * Long lets the snackbar time out on its own, unlike the Indefinite duration used for
     * not-found errors.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Long
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Confirm
    override val withDismissAction: Boolean = true
}
