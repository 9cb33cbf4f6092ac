/*
 * The triangle fills the whole box: tip at (width / 2, 0), then the bottom right and bottom left
 * corners.
 */
package shapes

import androidx.compose.foundation.shape.GenericShape

/** The tooltip's arrow: a triangle pointing up, its tip at the top centre of the box. */
val ArrowShape = GenericShape { size, _ ->
    moveTo(size.width / 2f, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    close()
}
