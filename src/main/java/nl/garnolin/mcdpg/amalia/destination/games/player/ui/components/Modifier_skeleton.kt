/*
 * Adds a skeleton placeholder in the player theme's skeleton colors by delegating to the shared
 * skeleton modifier, with square corners unless a shape is given.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(0.dp),
    isVisible: Boolean,
): Modifier = composed {
    // composed lets this read the composition local where the modifier is used, so it takes the
    // colors of the nearest provided player theme.
    val skeletonColors = LocalGameDestinationPlayerTheme.current.colors.skeleton
    skeleton(
        shape,
        skeletonColors.background,
        skeletonColors.highlight,
        isVisible,
    )
}
