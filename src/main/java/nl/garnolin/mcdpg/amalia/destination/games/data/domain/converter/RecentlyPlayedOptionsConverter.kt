/*
 * Converts the recently played response by passing each option to
 * RecentlyPlayedOptionItemConverter and collecting the results, in the same order, into an
 * immutable list; an empty options list yields empty options.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto

internal class RecentlyPlayedOptionsConverter(
    private val itemConverter: RecentlyPlayedOptionItemConverter
) {

    fun from(dto: RecentlyPlayedOptionsDto): RecentlyPlayedOptions {
        return RecentlyPlayedOptions(
            options = dto.options.map {
                itemConverter.from(it)
            }.toImmutableList()
        )
    }
}
