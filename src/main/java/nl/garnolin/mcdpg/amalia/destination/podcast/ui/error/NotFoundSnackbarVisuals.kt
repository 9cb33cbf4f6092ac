/*
 * Snackbar visuals for a podcast detail page that was not found: a go-back label with the Abort
 * action type and no dismiss button. Both texts are read from the StringProvider once, when the
 * object is built.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

internal class NotFoundSnackbarVisuals(
    stringProvider: StringProvider
) : AmaliaSnackbarVisuals {

    override val withDismissAction: Boolean = false

    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort

    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)

    override val message: String = stringProvider.getString(StringKey.Destination.Podcast.Common.Error.DetailNotFound)

    /**
     * With no dismiss action and an indefinite duration, the go-back action stays on screen until
     * the user takes it.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
