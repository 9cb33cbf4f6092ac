/*
 * Supplies placeholder content for the featured section while it loads: a single GameList of ten
 * items with lorem ipsum text, no premium flag and a fixed tracking slug, which
 * featuredColumnSwimlanes renders as skeletons.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

object FeaturedSkeletonData {

    /**
     * A getter, so each access builds a new list instead of reusing one stored instance.
     */
    val featured: ImmutableList<GameList> get() = persistentListOf(
        GameList(
            title = AmaliaLoremIpsum.short,
            items = (0..9).map {
                // All ten items share the same gameId, so the id cannot tell them apart.
                GameListItem(
                    gameId = "id",
                    title = AmaliaLoremIpsum.short,
                    subtitle = AmaliaLoremIpsum.medium,
                    icon = Image("", ""),
                    isPremium = false
                )
            }.toImmutableList(),
            trackingVariables = GameList.TrackingVariables("slug")
        )
    )
}
