/*
 * Models the outcome of a session check as a closed set of results: one success carrying tokens
 * and profile, and failure kinds each bound to a fixed OidcErrorCode, so a when over it can be
 * exhaustive.
 */
package net.pellatix.pipoidcsdk.model

import java.util.Date
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface ValidSessionResult {
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo
    ) : ValidSessionResult

    /**
     * Each subclass fixes errorCode, while message and exception stay open so data subclasses can
     * expose them as their own properties.
     */
    sealed class Failure(
        val errorCode: OidcErrorCode,
        open val message: String?,
        open val exception: Exception?
    ) : ValidSessionResult {
        /**
         * Carries no tokens or profile, only a fixed message and no exception.
         */
        class NotLoggedIn : Failure(
            errorCode = OidcErrorCode.NOT_LOGGED_IN,
            message = "no valid accessToken found",
            exception = null
        )

        /**
         * The backoff date is written into the message when the object is built.
         */
        data class RateLimitExceeded(
            val backoffUntil: Date
        ): Failure(
            errorCode = OidcErrorCode.RATE_LIMIT_EXCEEDED,
            message = "Failed token call due to rateLimitExceeded. wait until $backoffUntil and try again.}",
            exception = null,
        )

        /**
         * Keeps the same tokens and userinfo as Success, so a caller still has session data
         * alongside the error.
         */
        data class NetworkFailure(
            val accessToken: String,
            val userinfoToken: String,
            val userinfo: Userinfo,
            override val exception: Exception?
        ): Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )

        /**
         * Both message and exception come from the caller and are passed on to the base class.
         */
        data class UnknownException(
            val accessToken: String,
            val userinfoToken: String,
            val userinfo: Userinfo,
            override val message: String?,
            override val exception: Exception?
        ): Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = exception
        )
    }
}
