package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * This DTO is the root of the playlists
 * and can contain multiple playlists of games.
 *
 * @property playlists the playlists that contain the game items
 */
data class GamePlaylists(
    val playlists: ImmutableList<GameList>
)
