/*
 * Builds lists of placeholder recently played items to stand in while real items are loading.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

internal object RecentlyPlayedSkeletonData {

    /**
     * Each of the count items is identical, with the same gameId and short lorem text for both
     * title and subtitle; a count of 0 gives an empty list, and a negative count makes List throw
     * IllegalArgumentException.
     */
    fun getItems(count: Int): ImmutableList<RecentlyPlayedOptionItem> = List(count) {
        RecentlyPlayedOptionItem(
            gameId = "id",
            title = AmaliaLoremIpsum.short,
            subtitle = AmaliaLoremIpsum.short,
            icon = Image(
                src = "",
                alt = ""
            )
        )
    }.toImmutableList()
}
