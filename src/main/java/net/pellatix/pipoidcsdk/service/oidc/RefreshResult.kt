/*
 * Models the result of a token refresh: a Success with new access and userinfo tokens, or a
 * Failure subclass that fixes its OidcErrorCode, with most subclasses wrapping the caller's
 * message in a fixed description.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.util.Date
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface RefreshResult {
    data class Success(val accessToken: String, val userinfoToken: String) : RefreshResult

    /**
     * Only the nested subclasses can call this private constructor, so the set of refresh failures
     * is closed and a when over them is exhaustive.
     */
    sealed class Failure private constructor(
        val errorCode: OidcErrorCode,
        val message: String,
        private val baseException: Exception?
    ) : RefreshResult {

        open val exception: Exception?
            get() = baseException

        class InvalidGrantException(message: String) :
            Failure(OidcErrorCode.INVALID_GRANT, "Failed token call due to invalid_grant: $message", null)

        class InvalidClientException(message: String) :
            Failure(OidcErrorCode.INVALID_CLIENT_ID, "Client authentication failed: $message", null)

        class InvalidRequestException(message: String) :
            Failure(OidcErrorCode.INVALID_REQUEST, "Failed token call due to invalid_request: $message", null)

        class UnauthorizedClientException(message: String) :
            Failure(
                OidcErrorCode.UNAUTHORIZED_CLIENT,
                "This clientId is not authorized to use this authorization grant type: $message",
                null
            )

        /**
         * Being a data class, two instances with the same backoffUntil are equal, and the message
         * embeds that date's toString when the instance is created.
         */
        data class RateLimitExceeded(val backoffUntil: Date) :
            Failure(
                OidcErrorCode.RATE_LIMIT_EXCEEDED,
                "Failed token call due to rateLimitExceeded. wait until $backoffUntil and try again.}",
                null
            )

        class NetworkFailure(exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception) {

            /**
             * Overrides the nullable base property with the same value, typed non-null.
             */
            override val exception: Exception = exception
        }

        class UnknownException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
    }
}
