/*
 * Wraps a failed request in an exception whose message and cause are both non-null, with value
 * equality over those two fields.
 */
package be.pellatix.advertising.banner.base.http

internal class RequestException(
    private val failureMessage: String,
    private val failureCause: Exception
) : Exception(failureMessage, failureCause) {

    override val message: String
        get() = failureMessage

    override val cause: Exception
        get() = failureCause

    /**
     * Instances are equal when messages match and causes are equal; a plain Exception cause
     * compares by identity, so both must share one cause object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestException) return false
        if (failureMessage != other.failureMessage) return false
        if (failureCause != other.failureCause) return false
        return true
    }

    override fun hashCode(): Int {
        var result = failureMessage.hashCode()
        result = 31 * result + failureCause.hashCode()
        return result
    }

    override fun toString(): String {
        return "RequestException(message=$message, cause=$cause)"
    }
}
