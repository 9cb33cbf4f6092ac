/*
 * Serializable product with a required name and templates, which default to an empty list when
 * omitted from input.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val name: String,
    val templates: List<Template> = listOf()
)
