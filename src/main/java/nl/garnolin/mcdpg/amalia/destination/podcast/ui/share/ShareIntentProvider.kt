/*
 * Builds a chooser Intent that shares a link as plain text with a title, optionally with a
 * thumbnail image. On Q and later, when the request carries an image URL, the image is loaded
 * through Coil's singleton loader and turned into a bitmap. ShareBitmapWriter then saves it, and
 * the result is attached as ClipData. On earlier versions, or when there is no image URL, only the
 * text is shared.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import coil3.Image
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest

internal class ShareIntentProvider(
    private val context: Context,
    private val bitmapWriter: ShareBitmapWriter
) {

    private suspend fun getShareThumbnail(imageUrl: String): ClipData? {
        val result = SingletonImageLoader.get(context).execute(
            ImageRequest.Builder(context)
                .data(imageUrl)
                .build(),
        )

        // If loading, drawable conversion or saving yields nothing, this returns null and the
        // share goes out as text only.
        val image: Image = result.image ?: return null
        val drawable: Drawable = image.asDrawable(context.resources) ?: return null
        val bitmap: Bitmap = drawable.toBitmap()
        val uri = bitmapWriter.writePng(bitmap, imageUrl) ?: return null
        return ClipData.newUri(context.contentResolver, null, uri)
    }

    suspend fun getShareIntent(request: ShareRequest): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, request.shareUrl)
        intent.putExtra(Intent.EXTRA_TITLE, request.title)
        intent.type = "text/plain"

        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent.createChooser(intent, null)
        } else {
            val thumbnail = request.imageUrl ?: return Intent.createChooser(intent, null)
            val clipData = getShareThumbnail(thumbnail)
            if (clipData != null) {
                intent.clipData = clipData
                // Lets the app picked in the chooser read the thumbnail Uri passed in ClipData.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            Intent.createChooser(intent, null)
        }
    }
}
