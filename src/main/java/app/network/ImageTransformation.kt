/*
 * Provides a Coil transformation that crops a bitmap to its centred square.
 */
package app.network

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * Image transformations the feed's image requests apply.
 */
object ImageTransformation {

    /** Crops the image to the centred square of its shorter side. */
    class CropOptions : Transformation {
        /**
         * Coil keys cached results by this string, so it must change whenever the crop itself
         * changes.
         */
        override val cacheKey: String = "ImageTransformation.CropOptions"

        override suspend fun transform(input: Bitmap, size: Size): Bitmap {
            // Example: a 300×200 input gives side 200 and offsets (50, 0), so the result is
            // 200×200. The requested size is not used.
            val side = minOf(input.width, input.height)
            return Bitmap.createBitmap(input, (input.width - side) / 2, (input.height - side) / 2, side, side)
        }
    }
}
