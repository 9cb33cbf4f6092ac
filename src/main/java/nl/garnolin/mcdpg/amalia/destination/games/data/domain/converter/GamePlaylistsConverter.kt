/*
 * Builds GamePlaylists by converting each playlist through GameListConverter into an immutable
 * list, keeping response order, and refuses a response with no playlists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePlaylistsDto
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal class GamePlaylistsConverter(
    private val gameListConverter: GameListConverter,
) {
    fun from(dto: GamePlaylistsDto): GamePlaylists {
        // An empty response is treated as an error state rather than an empty result, so callers
        // get an AmaliaIllegalStateException instead.
        if (dto.playlists.isEmpty()) {
            throw AmaliaIllegalStateException("No game playlists found.")
        }

        return dto.playlists.map {
            gameListConverter.from(dto = it)
        }.toImmutableList().let(::GamePlaylists)
    }
}
