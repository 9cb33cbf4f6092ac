package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

/**
 * @suppress
 */
internal object `ComposableSingletons$PageContentKt` {

    /**
     * @suppress
     */
    internal val lambda_1: @Composable () -> Unit = {
        PageContent(
            null,
            ToolbarType.Default,
            {},
            {},
            {},
            {}
        )
    }
}
