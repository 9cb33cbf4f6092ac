package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

/**
 * Represents an exception thrown when the expected result from the Amalia BFF API response is null.
 * This is a case where the response structure is correct, but the actual data is missing.
 *
 * This exception is used to signal that although the API response has a successful HTTP status code,
 * the actual data payload is absent, leading to an empty result.
 */
internal data object AmaliaBffResponseEmptyResultError :
    AmaliaBffResponseException(message = "Expected result is null")
