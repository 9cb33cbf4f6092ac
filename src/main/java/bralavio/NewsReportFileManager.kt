/*
 * Keeps one file per distinct URI string in a single cache subfolder, so picking the same URI
 * again overwrites its copy. getFiles lists the files by name, and cleanup, which onAction runs,
 * deletes the entries but keeps the folder.
 */
package bralavio

import android.content.Context
import android.net.Uri
import app.bralavio.ActionCallback
import java.io.File

/**
 * Keeps the compressed media of the report being sent, one file per picked item, in the app's
 * cache; the upload worker reads them and removes them afterwards.
 */
class NewsReportFileManager(private val context: Context) : ActionCallback {

    private fun folder(context: Context) = File(context.cacheDir, "news_report").apply { mkdirs() }

    /** Writes the compressed copy of [uri] beside the others. */
    fun compressMedia(uri: Uri, imageCompressor: ImageCompressor) {
        // toUInt keeps a minus sign out of the name: a hash of -1 becomes 4294967295.
        val target = File(folder(context), "media_${uri.toString().hashCode().toUInt()}.jpg")
        imageCompressor.compress(uri, target)
    }

    /** The compressed media, or null when there are none. */
    fun getFiles(context: Context): List<File>? =
        folder(context).listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.takeIf { it.isNotEmpty() }

    fun cleanup() {
        folder(context).listFiles()?.forEach { it.delete() }
    }

    /** A new report starts: media left from an earlier one are not sent with it. */
    override fun onAction() = cleanup()
}
