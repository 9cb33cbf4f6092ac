/*
 * Builds GameFeatured by running each featured game list through GameListConverter and wrapping
 * the results in an immutable list, in response order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto

internal class GameFeaturedConverter(
    private val gameListConverter: GameListConverter,
) {
    fun from(dto: GameFeaturedDto): GameFeatured {
        // An empty featured list yields an empty GameFeatured.
        return dto.featured.map {
            gameListConverter.from(dto = it)
        }.toImmutableList().let(::GameFeatured)
    }
}
