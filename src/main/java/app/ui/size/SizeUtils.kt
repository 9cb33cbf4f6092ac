/*
 * Builds a Size from raw pixel width and height, and tests for the UNDEFINED size.
 */
package app.ui.size

fun fromPixels(width: Int, height: Int): Size {
    return Size(
        width = DimensionFactory.create(width),
        height = DimensionFactory.create(height)
    )
}

fun Size.isUndefined() = this == Size.UNDEFINED
