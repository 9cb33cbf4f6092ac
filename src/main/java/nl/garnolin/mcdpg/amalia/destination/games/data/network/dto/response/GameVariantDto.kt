/*
 * Serializable game variant whose variantId, name and publications have no defaults, so decoding
 * requires all three.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameVariantDto(val variantId: String, val name: String, val publications: List<GamePublicationItemDto>)
