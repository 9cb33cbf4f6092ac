/*
 * Builds an AmaliaGamePublicationGoneException for a publication id, copying the dialog's title,
 * message and cta from the error response unchanged into its DialogData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationGoneErrorDto

internal class GamePublicationGoneExceptionConverter {
    fun from(
        publicationId: String,
        dto: GamePublicationGoneErrorDto,
    ): AmaliaGamePublicationGoneException {
        return AmaliaGamePublicationGoneException(
            id = publicationId,
            dialogData = AmaliaGamePublicationGoneException.DialogData(
                title = dto.dialog.title,
                message = dto.dialog.message,
                cta = dto.dialog.cta,
            )
        )
    }
}
