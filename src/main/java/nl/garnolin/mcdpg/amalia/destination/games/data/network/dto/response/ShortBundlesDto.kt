/*
 * Response body holding the bundle list, serialized with kotlinx.serialization.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ShortBundlesDto(
    /**
     * List of bundles
     */
    val bundles: List<ShortBundleDto>
)
