/*
 * Serializable link model: `to` and `title` are required, while `mountpoint` (null) and
 * `isExternal` (false) fall back to defaults when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class KijkLinkResponse(
    val to: String,
    val title: String,
    val mountpoint: String? = null,
    val isExternal: Boolean = false
)
