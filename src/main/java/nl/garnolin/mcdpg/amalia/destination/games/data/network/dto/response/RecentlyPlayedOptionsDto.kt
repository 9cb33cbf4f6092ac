/*
 * Holds a serializable list of recently played option items under the options key.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
public data class RecentlyPlayedOptionsDto(
    val options: List<RecentlyPlayedOptionItemDto>,
)
