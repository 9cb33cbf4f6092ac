/*
 * Serializable request that batches log messages, each a map of nullable string fields.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

import kotlinx.serialization.Serializable

@Serializable
internal data class LogsPostDto(
    val messages: List<Map<String, String?>>,
)
