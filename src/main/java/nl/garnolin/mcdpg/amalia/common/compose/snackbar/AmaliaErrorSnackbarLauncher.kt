/*
 * Shows one snackbar on the shared host state and routes its result. A pressed action calls
 * onRetry for Retry or onBack for Abort, and any other action type does nothing. onConsumed then
 * runs for both results, so the caller can clear the visuals.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: () -> Unit
) {
    val snackbarHostState: SnackbarHostState = LocalAmaliaSnackbarHostState.current

    // Changing the host state, visuals or onRetry restarts the effect and cancels the snackbar on
    // screen; onBack and onConsumed are not keys.
    LaunchedEffect(snackbarHostState, visuals, onRetry) {
        val result = snackbarHostState.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration
        )

        when (result) {
            SnackbarResult.ActionPerformed -> {
                when (visuals.actionType) {
                    AmaliaSnackbarVisuals.ActionType.Retry -> onRetry()
                    AmaliaSnackbarVisuals.ActionType.Abort -> onBack()
                    else -> Unit
                }
            }

            SnackbarResult.Dismissed -> {}
        }

        // Skipped if the effect is cancelled while showSnackbar is still suspended.
        onConsumed()
    }
}
