/*
 * Serializable tag with a title and link; icon defaults to null when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class KijkTagResponse(
    val title: String,
    val link: KijkLinkResponse,
    val icon: String? = null
)
