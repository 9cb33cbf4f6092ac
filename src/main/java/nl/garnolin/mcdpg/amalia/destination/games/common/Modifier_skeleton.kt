/*
 * Wraps the shared skeleton modifier so callers pass only a shape and a visibility flag, while the
 * placeholder colours come from the games theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) = composed {
    // composed gives this plain Modifier extension the composable context it needs to read the
    // theme composition local.
    val colors = LocalThemeData.current.skeleton.colors
    skeleton(shape, colors.background, colors.highlight, isVisible) {
        this.then(modifier)
    }
}
