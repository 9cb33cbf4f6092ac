/*
 * Base type for suspending bitmap transforms aimed at an ImageSize. Identity rests on cacheKey
 * alone: instances with equal keys are equal and hash the same, whatever their class.
 */
package transform

import android.graphics.Bitmap
import imaging.ImageSize

abstract class Transformation {
    /** Return a key that uniquely identifies this transformation. */
    abstract val cacheKey: String

    abstract suspend fun transform(input: Bitmap, size: ImageSize): Bitmap

    override fun equals(other: Any?) = other is Transformation && cacheKey == other.cacheKey
    override fun hashCode() = cacheKey.hashCode()
    override fun toString() = "Transformation(cacheKey=$cacheKey)"
}
