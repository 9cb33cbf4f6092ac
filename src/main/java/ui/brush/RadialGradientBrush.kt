package ui.brush

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.isUnspecified

/**
 * Brush that creates a radial gradient shader around a center point.
 *
 * @param colors List of colors to be distributed between start and end
 * @param stops Position of colors along the gradient as percentage values
 * @param center The center of the radial gradient, if not specified center of the draw area will be used
 * @param radius Radius of the radial gradient
 * @param tileMode Defines the behavior for the gradient outside the start and end bounds
 */
internal class RadialGradientBrush
/**
 * The constructor is private, so instances come only from within this class or its companion-free
 * scope; callers cannot build one directly.
 */
private constructor(
    private val colors: List<Color>,
    private val stops: List<Float>?,
    private val center: Offset,
    private val radius: Float,
    private val tileMode: TileMode,
) : ShaderBrush() {

    // Unspecified center falls back to the middle of the draw area; a 200x100 area gives (100,
    // 50).
    override fun createShader(size: Size): Shader {
        val centerX =
            if (center.isUnspecified) {
                size.center.x
            } else {
                // Positive infinity for a coordinate means the far edge: x resolves to the full
                // draw width.
                if (center.x == Float.POSITIVE_INFINITY) size.width else center.x
            }
        val centerY =
            if (center.isUnspecified) {
                size.center.y
            } else {
                // Same rule on the vertical axis: infinity resolves to the full draw height.
                if (center.y == Float.POSITIVE_INFINITY) size.height else center.y
            }

        // Infinite radius means fill the shorter side, e.g. a 200x100 area gives radius 50.
        val radius = if (radius == Float.POSITIVE_INFINITY) size.minDimension / 2 else radius
        return ShaderFactory.radialGradientShader(
            center = Offset(centerX, centerY),
            radius = radius,
            colors = colors,
            stops = stops,
            tileMode = tileMode,
        )
    }

    // Equality covers every constructor value, so two brushes built from the same inputs compare
    // equal and match hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadialGradientBrush) return false

        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (center != other.center) return false
        if (radius != other.radius) return false
        if (tileMode != other.tileMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        // A null stops list hashes to zero, matching equals treating two null lists as equal.
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + center.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        val centerString =
            if (center.isSpecified) "center=${center}, "
            else ""
        // Infinite radius is the "fit the area" marker, so it is left out of the text rather than
        // printed.
        val radiusString =
            if (radius.isFinite()) "radius=$radius, "
            else ""

        return "RadialGradient(colors=$colors, stops=$stops, " +
                centerString +
                radiusString +
                "tileMode=${tileMode})"
    }
}
