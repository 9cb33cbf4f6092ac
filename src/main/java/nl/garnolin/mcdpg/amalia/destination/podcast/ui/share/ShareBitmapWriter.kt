/*
 * Saves a bitmap as a PNG and returns a content Uri for it, choosing the storage route by the
 * running Android version. On Q and later the image is inserted into the shared MediaStore image
 * collection under DCIM. Earlier versions write it into an images folder in the app cache, pass
 * the file to the media scanner and expose it through FileProvider. Both routes hand the actual
 * encoding to one private compress helper.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.OutputStream

internal class ShareBitmapWriter(private val context: Context) {

    private fun writePngPostQ(bitmap: Bitmap, name: String): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        // IS_PENDING set to 1 keeps the row hidden from other apps while bytes are written; it is
        // reset to 0 below.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)

        val resolver = context.contentResolver
        // If the insert fails, callers get a null Uri and nothing is written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null

        resolver.openOutputStream(uri)?.use {
            writePng(it, bitmap)
        }

        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)

        return uri
    }

    private fun writePngPreQ(bitmap: Bitmap, name: String): Uri {
        val path = File(context.cacheDir, "images")
        path.mkdirs()
        val file = File(path, name)
        file.outputStream().use {
            writePng(it, bitmap)
        }
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        // Builds the Uri with the shared authority constant, so it resolves through that
        // FileProvider.
        return FileProvider.getUriForFile(context, ShareFileProviderName.authority, file)
    }

    fun writePng(bitmap: Bitmap, name: String): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            writePngPostQ(bitmap, name)
        } else {
            writePngPreQ(bitmap, name)
        }

    private fun writePng(stream: OutputStream, bitmap: Bitmap) =
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
}
