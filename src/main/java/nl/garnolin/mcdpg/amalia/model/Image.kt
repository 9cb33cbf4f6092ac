/*
 * Builds an image URL by parsing baseUrl and appending every params entry, then the optional dpr
 * and the h/w query parameters. Any exception during building makes the result an empty string.
 */
package nl.garnolin.mcdpg.amalia.model

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val alt: String = "",
    val src: String? = "",
    val baseUrl: String = "",
    val params: Map<String, String?> = emptyMap()
) : java.io.Serializable {
    /**
     * Each density's dpr is written as the "dpr" query value, so HIGH adds dpr=3.
     */
    enum class Density(val dpr: Int) {
        LOW(1),
        MEDIUM(2),
        HIGH(3)
    }

    private fun Uri.Builder.appendDensity(density: Density?): Uri.Builder? =
        density?.let { appendQueryParameter("dpr", it.dpr.toString()) }

    /**
     * Height is appended before width when both are given.
     */
    private fun Uri.Builder.appendDimensions(width: Int?, height: Int?): Uri.Builder {
        height?.run {
            appendQueryParameter("h", toString())
        }
        width?.run {
            appendQueryParameter("w", toString())
        }
        // With neither dimension given, width falls back to 720, so buildUrl() ends with w=720.
        if (width == null && height == null) {
            appendQueryParameter("w", DEFAULT_WIDTH.toString())
        }
        return this
    }

    private fun Uri.Builder.appendParams(): Uri.Builder = this.also {
        for ((key, value) in params) {
            it.appendQueryParameter(key, value)
        }
    }

    fun buildUrl(width: Int? = null, density: Density? = null): String =
        buildUrl(width, null, density)

    fun getDefaultUrl() = buildUrl()

    /**
     * Creates a URL from the given image
     */
    fun buildUrl(width: Int? = null, height: Int? = null, density: Density? = null): String =
        createUrl {
            // The resulting query order is params, then dpr, then h, then w.
            it.appendDensity(density)
            it.appendDimensions(width, height)
        }

    private fun createUrl(block: (Uri.Builder) -> Unit): String = runCatching {
        Uri.parse(baseUrl).buildUpon()
            .appendParams()
            .also(block)
            .build()
            .toString()
    }.getOrDefault("")

    companion object {
        private const val DEFAULT_WIDTH = 720
    }
}
