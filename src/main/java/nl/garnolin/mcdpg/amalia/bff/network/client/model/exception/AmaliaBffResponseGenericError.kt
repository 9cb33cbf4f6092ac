package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

/**
 * Represents a generic error from the Amalia BFF API, used when the response contains an error
 * that does not fall into the more specific categories such as HTTP errors.
 *
 * @property code The error code from the API response.
 * @property msg A descriptive message for the error.
 */
internal data class AmaliaBffResponseGenericError constructor(val code: Int, val msg: String) :
    AmaliaBffResponseException(message = "Code: $code, Message: $msg")
