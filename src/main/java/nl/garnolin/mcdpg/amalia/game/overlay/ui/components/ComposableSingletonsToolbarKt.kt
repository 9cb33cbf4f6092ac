package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

/**
 * @suppress
 */
internal object `ComposableSingletons$ToolbarKt` {

    /**
     * @suppress
     */
    internal val lambda_1: @Composable () -> Unit = {
        Toolbar(
            onClose = {},
            onShare = {}
        )
    }
}
