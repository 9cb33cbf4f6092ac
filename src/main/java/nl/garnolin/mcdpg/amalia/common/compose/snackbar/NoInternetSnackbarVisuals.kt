/*
 * Holds the snackbar content for a connectivity failure: the short network error message with a
 * Retry action, no dismiss button and indefinite duration.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class NoInternetSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {
    override val withDismissAction: Boolean = false
    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Retry
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Retry)
    /**
     * This message key is the only difference from GenericRetryErrorSnackbarVisuals.
     */
    override val message: String = stringProvider.getString(StringKey.Common.Error.NetworkShort)
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
