/*
 * Converts the whole bundles response by mapping each bundle through GameShortBundleConverter in
 * the order received; an empty list gives an empty immutable list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto

internal class GameShortBundlesConverter(
    private val gameShortBundleConverter: GameShortBundleConverter
) {
    fun from(dto: ShortBundlesDto): GameBundles {
        return GameBundles(
            bundles = dto.bundles.map { gameShortBundleConverter.from(it) }.toImmutableList()
        )
    }
}
