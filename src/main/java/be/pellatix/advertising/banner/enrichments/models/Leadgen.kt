/*
 * Serializable model holding a string map, a raw JSON output and optional product, template and
 * submit URL.
 */
package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Leadgen(
    val product: String? = null,
    val template: String? = null,
    val data: Map<String, String>,
    val output: JsonElement,
    val submitUrl: String? = null,
) {
    /**
     * Product wins over template; if both are null, returns an empty string.
     */
    fun getProductOrTemplate(): String = product ?: template.orEmpty()
}
