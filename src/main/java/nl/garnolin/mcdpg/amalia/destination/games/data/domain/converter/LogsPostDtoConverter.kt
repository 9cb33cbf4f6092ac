/*
 * Wraps a list of log maps, unchanged and in order, into a single logs request.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto

internal class LogsPostDtoConverter {

    fun from(logs: List<Map<String, String?>>) =
        LogsPostDto(
            messages = logs
        )
}
