package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object BackgroundImageMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The last child (the foreground) decides the height; the others are stretched to that height.
        val mesList = measurables.toMutableList()
        // At least one child is required because the last child sets the height of the whole
        // layout.
        val heightDriver = mesList.removeLastOrNull() ?: error("No height driver found")
        val heightDriverPlaceable = heightDriver.measure(constraints)
        val height = heightDriverPlaceable.height
        val heightConstraints = constraints.copy(
            minHeight = height,
            maxHeight = height
        )
        // The other children get exactly the driver's height, using the width limits of the
        // parent.
        val backgroundPlaceables = mesList.map { it.measure(heightConstraints) }
        // The layout always takes the full maximum width that the parent allows.
        return layout(constraints.maxWidth, height) {
            // Backgrounds are placed first so that the height driver, placed last, draws on top of
            // them.
            backgroundPlaceables.forEach { it.place(0, 0) }
            heightDriverPlaceable.place(0, 0)
        }
    }
}
