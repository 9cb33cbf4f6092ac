/*
 * Converts pixels to Dp with the composition's LocalDensity, so it can be called only from
 * composables.
 */
package nl.garnolin.mcdpg.amalia.common.compose.px

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

object DpPxUtil {
    @Composable
    fun pxToDp(px: Int): Dp {
        val density = LocalDensity.current
        return with(density) { px.toDp() }
    }
}
