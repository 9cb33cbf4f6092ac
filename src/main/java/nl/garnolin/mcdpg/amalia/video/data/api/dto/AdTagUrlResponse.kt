/*
 * Declares the serializable response body that carries a single ad tag URL.
 */
package nl.garnolin.mcdpg.amalia.video.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class AdTagUrlResponse(
    val url: String
)
