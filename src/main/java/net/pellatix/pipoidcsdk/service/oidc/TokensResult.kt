/*
 * Describes how a token request can end: a Success with both tokens, or a Failure subtype that
 * sets its own OidcErrorCode and message. Both levels are sealed, so a `when` can cover every case
 * without an else.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.util.Date

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface TokensResult {
    data class Success(val accessToken: String, val userinfoToken: String) : TokensResult
    sealed class Failure(val errorCode: OidcErrorCode, val message: String, open val exception: Exception?) :
        TokensResult {
        /**
         * A plain class rather than a data class or object, so two instances are never equal;
         * match it with `is`.
         */
        class NoValidTokens :
            Failure(
                errorCode = OidcErrorCode.NOT_LOGGED_IN,
                message = "No valid tokens present. Login required.",
                exception = null
            )

        /**
         * backoffUntil goes into the message in Date.toString form.
         */
        data class RateLimitExceeded(val backoffUntil: Date) : Failure(
            errorCode = OidcErrorCode.RATE_LIMIT_EXCEEDED,
            message = "Failed token call due to rateLimitExceeded. wait until $backoffUntil and try again.}",
            exception = null
        )

        /**
         * This and NetworkFailure keep an accessToken and userinfoToken next to the error.
         */
        class UnknownException(
            val accessToken: String,
            val userinfoToken: String,
            message: String,
            exception: Exception?
        ) :
            Failure(
                errorCode = OidcErrorCode.UNKNOWN_ERROR,
                message,
                exception
            )

        /**
         * Overriding exception as non-null guarantees callers a cause for a network failure.
         */
        class NetworkFailure(val accessToken: String,
                             val userinfoToken: String,
                             override val exception: Exception
        ) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )
    }
}
