package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap

/**
 * Compares two bitmaps and returns a fraction (between `0` and `1`) indicating how many pixels are different.
 */
internal fun Bitmap.compare(other: Bitmap): Float {
    // Counts pixels whose packed color differs, so a 10x10 bitmap with 25 changed pixels yields
    // 0.25; other must be at least as large in both dimensions.
    var differing = 0
    for (x in 0 until width) {
        for (y in 0 until height) {
            if (getPixel(x, y) != other.getPixel(x, y)) differing++
        }
    }
    // A zero width or height divides zero by zero here and returns NaN instead of a fraction.
    return differing.toFloat() / (width * height).toFloat()
}
