/*
 * Decodes a typed result out of a BFF HTTP error for callers that expect one even on failure;
 * errors without a JSON result are thrown as they are.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider

internal class AmaliaBffResponseHttpErrorTypedConverter(
    jsonProvider: AmaliaBffNetworkClientJsonProvider,
) {
    val json: Json = jsonProvider.json

    @Throws(AmaliaBffResponseHttpError::class)
    inline fun <reified ResultType> requireResult(error: AmaliaBffResponseHttpError): ResultType = when (error) {
        is AmaliaBffResponseHttpError.BodyResult -> when (error.jsonBody == null) {
            // A BodyResult without a JSON result has nothing to decode, so the error itself is
            // thrown.
            true -> throw error
            false -> json.decodeFromJsonElement<ResultType>(error.jsonBody!!)
        }
        is AmaliaBffResponseHttpError.Generic -> throw error
    }
}
