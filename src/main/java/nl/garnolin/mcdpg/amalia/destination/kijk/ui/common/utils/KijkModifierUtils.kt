package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

/**
 * Lets the content take up the horizontal [padding] of its parent by measuring it with
 * a max width widened by the left and right padding. Skipped in inspection mode.
 */
internal fun Modifier.ignoreParentPadding(padding: PaddingValues) = composed {
    val layoutDirection = LocalLayoutDirection.current
    val notInPreview = !LocalInspectionMode.current

    // In inspection mode the modifier chain is left unchanged.
    conditional(condition = notInPreview) {
        val left = padding.calculateLeftPadding(layoutDirection)
        val right = padding.calculateRightPadding(layoutDirection)

        layout { measurable, constraints ->
            val horizontalPaddingPx = (left + right).roundToPx()

            // Only maxWidth grows by the combined padding; minWidth and height constraints pass
            // through unchanged.
            val placeable = measurable.measure(
                constraints.copy(
                    maxWidth = constraints.maxWidth + horizontalPaddingPx
                )
            )

            // The reported size is the widened placeable's own size, placed at the origin without
            // offset.
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        }
    }
}
