package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
public data class AmaliaKijkBackgroundVideo(
    val baseUrl: String? = null,
    val params: Map<String, String> = emptyMap(),
) {
    /**
     * Builds the full video URL by combining the base URL with query parameters.
     * Returns null if baseUrl is null or invalid.
     */
    public fun buildUrl(): String? {
        // A missing base URL yields null rather than a URL made only of query parameters.
        val baseUrl = baseUrl ?: return null
        return try {
            val builder = Uri.parse(baseUrl).buildUpon()
            // Each pair is appended, so a key already in the base URL gets a second value instead
            // of being replaced.
            params.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
            builder.build().toString()
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            null
        }
    }
}
