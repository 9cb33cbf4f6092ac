/*
 * Translates a failure from loading a game publication into a games-specific exception. Only HTTP
 * errors from the BFF client are inspected. A 404 becomes a not-found exception, and a 410 has its
 * JSON body decoded into a gone dialog through GamePublicationGoneExceptionConverter. Every other
 * error is returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.serialization.json.decodeFromJsonElement
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationGoneErrorDto

internal class GamePublicationExceptionConverter(
    private val httpErrorTypedConverter: AmaliaBffResponseHttpErrorTypedConverter,
    private val goneExceptionConverter: GamePublicationGoneExceptionConverter,
) {
    fun from(publicationId: String, error: Throwable): Throwable {
        return if (error is AmaliaBffResponseHttpError) {
            when (error.errorCode) {
                404 -> {
                    AmaliaGamePublicationNotFoundException(id = publicationId)
                }

                410 -> {
                    // Any failure to read the error body falls back to "not found".
                    try {
                        // Decodes with the Json instance of the typed HTTP error converter, so the
                        // body is read with that converter's settings.
                        val json = httpErrorTypedConverter.json
                        // A 410 that isn't a BodyResult fails the cast, and a missing body throws
                        // the original error; both leave the decode path.
                        val jsonBody = (error as AmaliaBffResponseHttpError.BodyResult).jsonBody ?: throw error
                        val dto: GamePublicationGoneErrorDto = json.decodeFromJsonElement(jsonBody)

                        goneExceptionConverter.from(publicationId, dto)
                    } catch (ex: Exception) {
                        AmaliaGamePublicationNotFoundException(id = publicationId)
                    }
                }

                else -> error
            }
        } else {
            error
        }
    }
}
