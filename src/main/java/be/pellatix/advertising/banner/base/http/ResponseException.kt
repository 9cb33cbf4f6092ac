/*
 * Carries a status code and an optional response message, with value equality over both; only the
 * message is exposed through message.
 */
package be.pellatix.advertising.banner.base.http

internal class ResponseException(
    private val statusCode: Int,
    private val responseMessage: String?
) : Exception(responseMessage) {

    override val message: String?
        get() = responseMessage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseException) return false
        if (statusCode != other.statusCode) return false
        if (responseMessage != other.responseMessage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = statusCode
        // A null message contributes 0, so instances with the same code and null messages hash
        // alike.
        result = 31 * result + (responseMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResponseException(code=$statusCode, message=$responseMessage)"
    }
}
