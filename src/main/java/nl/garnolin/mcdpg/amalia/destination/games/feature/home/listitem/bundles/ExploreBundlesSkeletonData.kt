/*
 * Supplies one placeholder game bundle, filled with lorem ipsum text, for the skeleton state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Placeholder bundles shown in the skeleton state.
 */
internal object ExploreBundlesSkeletonData {
    /**
     * The lazy delegate builds the list on first read and returns that same instance afterwards,
     * so later reads do not rebuild it.
     */
    val bundles: ImmutableList<GameBundle> by lazy {
        listOf(
            GameBundle(
                "1",
                AmaliaLoremIpsum.short,
                AmaliaLoremIpsum.medium,
                (0..2).map {
                    // The range 0..2 yields three items; its index is unused, so all three share
                    // the same id, text and image.
                    GameListItem(
                        "id",
                        AmaliaLoremIpsum.short,
                        AmaliaLoremIpsum.medium,
                        Image("", ""),
                        false
                    )
                }.toImmutableList(),
                false,
                GameBundle.TrackingVariables("slug")
            ),
        ).toImmutableList()
    }
}
