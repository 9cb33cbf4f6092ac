/*
 * Response model, decoded with kotlinx.serialization, that maps string keys to touch point
 * entries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class DynamicTouchPointsDto(val touchPoints: Map<String, DynamicTouchPointDto>)
