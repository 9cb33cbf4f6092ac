/*
 * Turns a network HTTP error into a BFF error by parsing the error's message as a BFF response
 * JSON; a parsable body yields BodyResult, and otherwise the result is Generic.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

public class AmaliaBffResponseHttpErrorConverter(
    jsonProvider: AmaliaBffNetworkClientJsonProvider,
) {
    val json: Json = jsonProvider.json

    internal fun from(error: AmaliaNetworkException.HttpError): AmaliaBffResponseHttpError = try {
        val body = bffBody(from = error)
        // A missing message becomes an empty string, while jsonBody stays null when the body
        // carried no result.
        AmaliaBffResponseHttpError.BodyResult(
            errorCode = error.errorCode,
            message = body.message ?: "",
            jsonBody = body.result,
        )
    } catch (e: Exception) {
        // Any exception from decoding, such as a message that is not valid JSON, ends here and
        // keeps the raw code and message.
        AmaliaBffResponseHttpError.Generic(error.errorCode, error.message)
    }

    private fun bffBody(from: AmaliaNetworkException.HttpError): AmaliaBffResponse<JsonElement?> = json
        .decodeFromString<AmaliaBffResponse<JsonElement?>>(from.message)
}
