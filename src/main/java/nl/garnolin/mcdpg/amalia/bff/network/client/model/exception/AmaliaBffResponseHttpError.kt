package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

import kotlinx.serialization.json.JsonElement

/**
 * Represents an HTTP error returned by the Amalia BFF API.
 * This sealed class includes specific HTTP error types such as the result type errors (combination of code and body)
 * and general HTTP errors (based on the status code).
 *
 * @property errorCode The HTTP error code (e.g., 404, 500).
 * @property message A descriptive message for the error based on the error code.
 */
internal sealed class AmaliaBffResponseHttpError constructor(
    open val errorCode: Int,
    override val message: String,
) : AmaliaBffResponseException(message = "Code: $errorCode, Message: $message") {
    /**
     * Represents an HTTP error with a response body, such as when the API returns a structured error message.
     *
     * @property errorCode The HTTP error code (e.g., 400, 401).
     * @property message The error message returned by the API.
     * @property jsonBody The JSON body returned in the error response.
     */
    data class BodyResult constructor(
        override val errorCode: Int,
        override val message: String,
        val jsonBody: JsonElement?,
    ) : AmaliaBffResponseHttpError(errorCode, message)

    /**
     * Represents a generic HTTP error, without a body.
     * This is used when an HTTP error occurs but there is no additional data in the response body.
     *
     * @property errorCode The HTTP error code (e.g., 500, 503).
     * @property message The error message based on the HTTP status code.
     */
    data class Generic constructor(
        override val errorCode: Int,
        override val message: String,
    ) : AmaliaBffResponseHttpError(errorCode, message)
}
