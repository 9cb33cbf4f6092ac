/*
 * Maps a GameBundleDto to GameBundleDetails, copying the title, subtitle and tracking slug and
 * converting each list item in order through GameListItemConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameBundleDto

internal class GameBundleConverter(private val gameListItemConverter: GameListItemConverter) {
    /**
     * This follows the same pattern as DynamicBundleConverter but also carries the title, and an
     * empty item list yields empty immutable items.
     */
    fun from(dto: GameBundleDto): GameBundleDetails {
        return GameBundleDetails(
            title = dto.title,
            subtitle = dto.subtitle,
            items = dto.items.map { gameListItemConverter.from(it) }.toImmutableList(),
            trackingVariables =
                GameBundleDetails.TrackingVariables(
                    slug = dto.tracking.slug,
                ),
        )
    }
}
