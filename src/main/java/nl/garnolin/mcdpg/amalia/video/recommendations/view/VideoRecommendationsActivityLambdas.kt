package nl.garnolin.mcdpg.amalia.video.recommendations.view

import androidx.compose.runtime.Composable
import j0.N0_2
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * Renders a snackbar message with the Amalia snackbar style.
 */
internal val snackbarContent: @Composable (N0_2) -> Unit = { snackBarData: N0_2 ->
    AmaliaSnackbar(snackBarData)
}
