/*
 * Serializable response body with one nested dialog object holding title, message and cta strings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GamePublicationGoneErrorDto(
    val dialog: DialogData,
) {
    /**
     * These fields have no defaults, so kotlinx.serialization fails decoding when any of them is
     * missing.
     */
    @Serializable
    internal data class DialogData(
        val title: String,
        val message: String,
        val cta: String,
    )
}
