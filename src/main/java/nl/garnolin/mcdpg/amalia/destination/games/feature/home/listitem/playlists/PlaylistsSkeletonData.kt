/*
 * Builds placeholder playlist data: six game lists, each holding ten identical items with lorem
 * ipsum text, an empty image and a fixed tracking slug. Each call to getPlaylists builds fresh
 * lists and wraps them as immutable lists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

internal object PlaylistsSkeletonData {
    fun getPlaylists(): ImmutableList<GameList> =
        List(6) {
            GameList(
                title = AmaliaLoremIpsum.short,
                items =
                    List(10) {
                        // Every item gets the same gameId, so ids cannot tell these items apart.
                        GameListItem(
                            gameId = "id",
                            title = AmaliaLoremIpsum.short,
                            subtitle = AmaliaLoremIpsum.medium,
                            icon = Image(src = "", alt = ""),
                            isPremium = false
                        )
                    }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables("slug")
            )
        }.toImmutableList()
}
