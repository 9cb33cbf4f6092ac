/*
 * Serializable link value where only the target `to` is required; title and mountpoint default to
 * null and isExternal to false.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val to: String,
    val title: String? = null,
    val mountpoint: String? = null,
    val isExternal: Boolean = false,
)
