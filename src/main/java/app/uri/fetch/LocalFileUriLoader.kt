package app.uri.fetch

import android.content.ContentResolver
import android.net.Uri
import request.ScoreCardsMapper
import util.isRemote
import util.mimeType
import java.io.File

class LocalFileUriLoader : UriLoader<Uri, File> {
    override fun load(data: Uri, options: ScoreCardsMapper): File? {
        val uri = data
        // Anything that is not a local file path yields null, so another loader can handle the
        // URI.
        if (!uri.isLocalFile) {
            return null
        }
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let(::File)
        }
        // With no scheme, the whole URI string is taken as the file path.
        return File(uri.toString())
    }

    /**
     * A non-remote URI without a scheme or with the file scheme, whose path contains '/'
     * and whose MIME type is known.
     */
    private val Uri.isLocalFile: Boolean
        get() {
            // A null scheme counts as a file URI; a path without '/' is rejected even when its
            // MIME type is known.
            return !isRemote && (scheme?.equals(ContentResolver.SCHEME_FILE) ?: true) &&
                    (path.orEmpty().contains('/')) && (mimeType != null)
        }
}
