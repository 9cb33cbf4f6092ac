/*
 * Maps a DynamicBundleDto to a DynamicTouchPoint.DynamicBundle, copying the subtitle and tracking
 * slug and handing each item to GameListItemConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicBundleDto

internal class DynamicBundleConverter(private val gameListItemConverter: GameListItemConverter) {
    /**
     * Items keep the DTO's order, and toImmutableList makes the result list read-only, so an empty
     * DTO list gives an empty bundle.
     */
    fun from(dto: DynamicBundleDto): DynamicTouchPoint.DynamicBundle {
        return DynamicTouchPoint.DynamicBundle(
            subtitle = dto.subtitle,
            items = dto.items.map { gameListItemConverter.from(it) }.toImmutableList(),
            tracking =
                DynamicTouchPoint.DynamicBundle.TrackingVariables(
                    slug = dto.tracking.slug,
                ),
        )
    }
}
