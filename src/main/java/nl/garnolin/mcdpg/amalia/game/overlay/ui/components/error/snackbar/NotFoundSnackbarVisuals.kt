/*
 * Snackbar visuals for a missing game or genre: an indefinite message with a go-back label, the
 * Abort action type and no dismiss button.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    /**
     * Both strings are resolved once, when the instance is built, so an existing instance keeps
     * the text it was created with.
     */
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.NotFound)
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    override val withDismissAction: Boolean = false
}
