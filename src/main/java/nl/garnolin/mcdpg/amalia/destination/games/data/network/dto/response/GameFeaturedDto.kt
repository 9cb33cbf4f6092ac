/*
 * Wraps the featured-games response as a single serializable list of game entries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameFeaturedDto(
    val featured: List<GameListDto>
)
