/*
 * Sealed, so a when over a caught AmaliaNetworkException can cover all three cases without an else
 * branch. NetworkError and SerializationError are single shared objects, so their stack trace is
 * the one captured when each was first created.
 */
package nl.garnolin.mcdpg.amalia.network.exception

/**
 * Failures of the SDK's HTTP clients: no connection ([NetworkError]), a body that could not be
 * converted ([SerializationError]) or a response with status 400 or above ([HttpError], carrying
 * the status and the response body).
 */
public sealed class AmaliaNetworkException(message: String? = null) : Exception(message) {

    public object NetworkError : AmaliaNetworkException("Network error")

    public object SerializationError : AmaliaNetworkException("Serialization error")

    public class HttpError(httpCode: Int, override val message: String) : AmaliaNetworkException(message) {
        public val errorCode: Int = httpCode
    }
}
