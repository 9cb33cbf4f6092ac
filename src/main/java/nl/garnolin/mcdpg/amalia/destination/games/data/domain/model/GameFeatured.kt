package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * This DTO is the root of the featured playlist
 * and can contain multiple playlists of games.
 *
 * @property featured the playlists that contain the game items
 */
data class GameFeatured(
    val featured: ImmutableList<GameList>
)
