/*
 * Provides a fixed list of six identical sample game rows, each with lorem ipsum title and
 * subtitle and marked as not premium.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

object BundleSkeletonData {
    /**
     * Built on first read and reused after that; every row has the same gameId.
     */
    val items: ImmutableList<GameListItem> by lazy {
        (0..5).map {
            GameListItem(
                gameId = "1337",
                title = AmaliaLoremIpsum.short,
                subtitle = AmaliaLoremIpsum.medium,
                icon = Image("", ""),
                isPremium = false
            )
        }.toImmutableList()
    }
}
