package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * @suppress
 */
internal object `ComposableSingletons$FloatingToolbarKt` {

    /**
     * @suppress
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            tint = AmaliaColors.white
        )
    }

    /**
     * @suppress
     */
    internal val lambda_2: @Composable () -> Unit = {
        FloatingToolbar(onClose = {})
    }

    /**
     * @suppress
     */
    internal val lambda_3: @Composable () -> Unit = {
        Surface(color = Color.Transparent, content = lambda_2)
    }
}
