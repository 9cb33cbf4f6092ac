/*
 * Describes a stroke style, made of width, miter limit, cap, join and an optional path effect, and
 * compares strokes by value. equals, hashCode and toString all cover exactly those five fields, so
 * strokes with the same settings act as the same map key. The default cap and join come from
 * companion values created once.
 */
package graphics

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

class Stroke(
    val width: Float = 0.0f,
    val miter: Float = 4f,
    val cap: StrokeCap = defaultCap,
    val join: StrokeJoin = defaultJoin,
    val pathEffect: PathEffect? = null
) : StrokeBase()
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another Stroke can be equal; other StrokeBase types never are.
        if (other !is Stroke) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false
        return true
    }
    override fun hashCode(): Int {
        // A 31-multiplier hash over the same fields that equals compares; a null pathEffect hashes
        // to 0.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + pathEffect.hashCode()
        return result
    }
    override fun toString(): String =
        "Stroke(width=$width, miter=$miter, cap=$cap, join=" +
            "$join, pathEffect=$pathEffect)"
    companion object {
        /**
         * Computed once when the companion loads and shared by every Stroke that uses the default.
         */
        val defaultCap: StrokeCap = StrokeCap.Companion.defaultCap()
        private val defaultJoin: StrokeJoin = StrokeJoin.Companion.defaultJoin()
    }
}
