package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseEmptyResultError
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseGenericError

/**
 * Extracts the result from the AmaliaBffResponse. When the response is not valid, it throws some exceptions.
 */
internal fun <ResultType : Any> AmaliaBffResponse<ResultType>.requireResult(): ResultType = when (response) {
    // An Error response throws with its status code and an empty message when none was sent.
    AmaliaBffResponse.Type.Error -> throw AmaliaBffResponseGenericError(statusCode, message.orEmpty())
    // A Success response with a null result is treated as an error rather than returned.
    AmaliaBffResponse.Type.Success -> result ?: throw AmaliaBffResponseEmptyResultError
}
