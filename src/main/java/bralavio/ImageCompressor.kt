/*
 * Opens the URI once to decode it; when that yields no bitmap, a second stream copies the bytes,
 * because the first was consumed and closed by use. If neither open succeeds, nothing is written.
 * A decoded image keeps its aspect ratio and is encoded at quality 80.
 */
package bralavio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Scales a picked image down to at most [maxSide] pixels on its longest side and stores it as a
 * JPEG; what is not a decodable image is copied as it is.
 */
class ImageCompressor(private val context: Context, private val maxSide: Int = 1920) {

    fun compress(uri: Uri, target: File) {
        val resolver = context.contentResolver
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            resolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
            return
        }
        // For example, 4000×3000 with maxSide 1920 gives 1920/4000 = 0.48, so the result is
        // 1920×1440; the factor is capped at 1, so an image is never enlarged.
        val scale = minOf(1f, maxSide.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        target.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    }
}
