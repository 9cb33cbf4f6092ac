/*
 * Maps one network bundle into a domain game bundle. It copies the id, titles and more-items flag,
 * converts every item through GameListItemConverter, and keeps only the tracking slug.
 * GameShortBundlesConverter calls it once per bundle.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundleDto

internal class GameShortBundleConverter(
    private val gameListItemConverter: GameListItemConverter
) {
    fun from(dto: ShortBundleDto): GameBundle {
        return GameBundle(
            id = dto.playlistId,
            title = dto.title,
            subtitle = dto.subtitle,
            items = dto.items.map { gameListItemConverter.from(it) }.toImmutableList(),
            containsMoreItems = dto.containsMoreItems,
            trackingVariables = GameBundle.TrackingVariables(
                slug = dto.tracking.slug
            )
        )
    }
}
