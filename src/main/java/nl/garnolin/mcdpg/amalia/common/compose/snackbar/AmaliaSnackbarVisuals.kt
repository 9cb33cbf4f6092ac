/*
 * Extends Material3's SnackbarVisuals so the action label is required and each snackbar names
 * which of three kinds of action its button triggers.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

internal interface AmaliaSnackbarVisuals : SnackbarVisuals {
    override val actionLabel: String
    override val duration: SnackbarDuration
    override val message: String
    override val withDismissAction: Boolean

    val actionType: ActionType

    enum class ActionType {
        Retry,
        Abort,
        Confirm
    }
}
