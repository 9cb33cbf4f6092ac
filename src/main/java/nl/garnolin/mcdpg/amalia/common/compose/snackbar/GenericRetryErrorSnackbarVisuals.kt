/*
 * Holds the snackbar content for an error with no specific handling: a generic error message, a
 * Retry action, no dismiss button and no timeout.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class GenericRetryErrorSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    /**
     * Both texts are read from the provider once, at construction, so an instance keeps the
     * strings of the provider it was built with.
     */
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Retry)
    override val message: String = stringProvider.getString(StringKey.Common.Error.Generic)
    /**
     * With no dismiss button and no timeout, the snackbar stays until Retry is pressed or the host
     * dismisses it in code.
     */
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
