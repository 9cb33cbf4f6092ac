/*
 * Wraps the list of playlists decoded from a network response.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GamePlaylistsDto(val playlists: List<GameListDto>)
