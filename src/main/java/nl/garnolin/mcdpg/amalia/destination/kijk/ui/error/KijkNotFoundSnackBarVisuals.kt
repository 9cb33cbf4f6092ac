/*
 * Snackbar visuals for missing content: an abort action that stays until acted on, with no dismiss
 * button.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.error

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals.ActionType

internal data class KijkNotFoundSnackBarVisuals(
  override val message: String,
  override val actionLabel: String
) : AmaliaSnackbarVisuals {

  /**
   * Only the message and action label differ between instances; these three values are fixed.
   */
  override val actionType: ActionType = ActionType.Abort
  override val duration: SnackbarDuration = SnackbarDuration.Indefinite
  override val withDismissAction: Boolean = false
}
