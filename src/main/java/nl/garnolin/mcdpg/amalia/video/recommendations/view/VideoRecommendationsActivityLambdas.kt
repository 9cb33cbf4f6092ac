package nl.garnolin.mcdpg.amalia.video.recommendations.view

import androidx.compose.runtime.Composable
import androidx.compose.material3.SnackbarData
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * Renders a snackbar message with the Amalia snackbar style.
 */
internal val snackbarContent: @Composable (SnackbarData) -> Unit = { snackBarData: SnackbarData ->
    AmaliaSnackbar(snackBarData)
}
