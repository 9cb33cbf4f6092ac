/*
 * Blurs a bitmap for Coil. transform shrinks a 32-bit copy by sampling, runs three
 * horizontal-then-vertical box blur passes over its pixel array, and writes the result into a
 * fresh bitmap. boxBlur reads and writes that one shared array, and index maps a line and a
 * position to an array slot.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import android.content.Context
import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Coil transformation that blurs the image: it is first scaled down by [sampling], then box
 * blurred with [radius] (pixels of the scaled image) in three passes, which comes close to a
 * gaussian blur.
 */
internal class BlurTransformation(
    @Suppress("unused") private val context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f,
) : Transformation() {

    /**
     * Radius and sampling are part of the key, so images blurred with other settings are cached
     * separately.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Sizes are whole numbers of at least 1: a 400x300 input with sampling 4 gives 100x75, and
        // a sampling below 1 enlarges the image.
        val width = (input.width / sampling).toInt().coerceAtLeast(1)
        val height = (input.height / sampling).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(input.copy(Bitmap.Config.ARGB_8888, false), width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        // A radius of 10.7 truncates to 10; zero or a negative radius skips the blur and returns
        // the scaled copy unchanged.
        val r = radius.toInt().coerceAtLeast(0)
        if (r > 0) {
            repeat(3) {
                boxBlur(pixels, width, height, r, horizontal = true)
                boxBlur(pixels, width, height, r, horizontal = false)
            }
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    /**
     * One running-sum box blur pass along rows or columns; edges repeat the border pixel.
     */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // The line is copied first because results are written back into pixels while the window
        // still needs the values from before the blur.
        val line = IntArray(length)
        val window = 2 * r + 1
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[index(l, i, width, horizontal)]
            var a = 0; var red = 0; var g = 0; var b = 0
            // Seeds the sums with the window around position 0, repeating the border pixel: for
            // r=1 and channel values 10,20,30 the sum is 10+10+20=40, which gives 13.
            for (k in -r..r) {
                val p = line[k.coerceIn(0, length - 1)]
                a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            for (i in 0 until length) {
                pixels[index(l, i, width, horizontal)] =
                    ((a / window) shl 24) or ((red / window) shl 16) or ((g / window) shl 8) or (b / window)
                // Slides the window one step by dropping the value that leaves on the left and
                // adding the one that enters on the right: 40-10+30=60, which gives 20.
                val out = line[(i - r).coerceIn(0, length - 1)]
                val inp = line[(i + r + 1).coerceIn(0, length - 1)]
                a += (inp ushr 24) - (out ushr 24)
                red += ((inp shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inp shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inp and 0xFF) - (out and 0xFF)
            }
        }
    }

    /**
     * Pixels are stored row by row, so horizontal lines step by one and vertical lines step by
     * width.
     */
    private fun index(line: Int, i: Int, width: Int, horizontal: Boolean): Int =
        if (horizontal) line * width + i else i * width + line
}
