/*
 * Applies the common skeleton placeholder with colors from the current game overlay theme, so
 * callers pick only the shape and visibility.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

@Suppress("ComposeModifierComposed")
fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(0.dp),
    isVisible: Boolean
) = composed {
    // composed is needed because reading a CompositionLocal requires a composable context.
    val colors = LocalGameOverlayTheme.current.colors.skeleton

    skeleton(
        shape = shape,
        backgroundColor = colors.background,
        highlightColor = colors.highlight,
        isVisible = isVisible
    )
}
