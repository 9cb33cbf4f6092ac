package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors

/**
 * A skeleton box composable used as a placeholder to indicate content area that is loading.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param shape The shape to be applied to the skeleton box. Default is a rounded corner shape.
 */
@Composable
internal fun KijkSkeletonBox(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(5.dp),
) {
    // Colours come from the Kijk theme composition local, so this box must be drawn inside a
    // provider of LocalKijkDestinationColors to pick up the destination's background and container
    // tints.
    val kijkColors = LocalKijkDestinationColors.current
    // Padding is applied after the skeleton modifier, so the skeleton covers the full size passed
    // in and the 20dp top padding only adds inner space below it.
    Spacer(
        modifier = modifier
            .skeleton(
                shape,
                kijkColors.background,
                kijkColors.container,
                true,
            )
            .padding(top = 20.dp),
    )
}
