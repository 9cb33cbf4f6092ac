package app.bralavio

import android.net.Uri

/**
 * A news report as the form fills it in: the text fields and the picked media (content URIs).
 * The upload worker rebuilds it from its input data, without media.
 */
data class NewsReportRequest(
    val description: String?,
    val name: String?,
    val email: String?,
    val phone: String?,
    val location: String?,
    val mediaItems: List<Any> = emptyList(),
) {
    /** The picked media that are URIs, each compressed before the upload. */
    val mediaUris: List<Uri>? get() = mediaItems.filterIsInstance<Uri>()
}
