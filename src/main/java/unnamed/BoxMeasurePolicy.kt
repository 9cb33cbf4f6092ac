package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measures the first child freely and limits every following child to the first child's height.
 * All children are placed at the origin.
 */
internal object BoxMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The first child is always measured with the incoming constraints, and its height then
        // caps the others.
        var first = true
        var height = 0

        val placeables = measurables.map { measurable ->
            if (first) {
                val placeable = measurable.measure(constraints)
                height = placeable.height
                first = false
                placeable
            } else {
                // A later child gets the first child's height as maxHeight, but copy keeps
                // minHeight, so a minHeight above that height makes invalid constraints.
                measurable.measure(constraints.copy(maxHeight = height))
            }
        }

        // Width is always constraints.maxWidth, which is unusable when the width is unbounded;
        // with no children the height stays 0.
        return layout(constraints.maxWidth, height) {
            placeables.forEach { placeable ->
                placeable.place(0, 0)
            }
        }
    }
}
