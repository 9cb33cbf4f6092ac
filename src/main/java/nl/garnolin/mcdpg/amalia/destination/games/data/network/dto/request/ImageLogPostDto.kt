/*
 * Holds a tagged image log entry: nullable string fields plus raw image bytes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

internal data class ImageLogPostDto(
    val tag: String,
    val body: Map<String, String?>,
    val image: ByteArray,
)
