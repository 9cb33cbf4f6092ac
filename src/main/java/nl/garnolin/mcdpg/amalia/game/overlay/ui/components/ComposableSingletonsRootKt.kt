package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * @suppress
 */
internal object `ComposableSingletons$RootKt` {

    /**
     * @suppress
     */
    internal val lambda_1: @Composable (snackBarData: SnackbarData) -> Unit = { snackBarData ->
        AmaliaSnackbar(snackBarData)
    }
}
