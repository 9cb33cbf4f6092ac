/*
 * Builds an image log request from a tag, a log map and a bitmap. The bitmap is encoded as JPEG
 * bytes at quality 75 before it is placed in the request.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto

internal class ImageLogPostDtoConverter {

    @Suppress("MagicNumber")
    private fun Bitmap.toByteArray(): ByteArray {
        // use closes the stream once the compressed bytes have been copied out.
        return ByteArrayOutputStream().use { outputStream ->
            this.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream)
            outputStream.toByteArray()
        }
    }

    fun from(tag: String, image: Bitmap, log: Map<String, String?>) =
        ImageLogPostDto(
            tag = tag,
            body = log,
            image = image.toByteArray()
        )

    companion object {
        private const val JPEG_QUALITY = 75
    }
}
