/*
 * Serializable image value with optional alt text and base URL; decoded input may omit any
 * property, and the parameter map then defaults to empty.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val alt: String? = null,
    val baseUrl: String? = null,
    val params: Map<String, String> = emptyMap(),
)
