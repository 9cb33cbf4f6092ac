/*
 * Models the outcome of exchanging an authorization code. Success carries the access, refresh and
 * userinfo tokens with the parsed userinfo, while each Failure pairs an OidcErrorCode with a
 * message and an optional exception, so callers can branch with an exhaustive when.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * The outcome of a code exchange attempt.
 */
sealed interface CodeExchangeResult {
    /**
     * Things went swimmingly.
     */
    data class Success(
        val accessToken: String,
        val refreshToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : CodeExchangeResult

    sealed class Failure(
        open val errorCode: OidcErrorCode,
        open val message: String,
        open val exception: Exception?,
    ) : CodeExchangeResult {
        class UnknownException(message: String, exception: Exception?) : Failure(
            OidcErrorCode.UNKNOWN_ERROR, message, exception,
        )

        /**
         * Fixes the code to NO_NETWORK and the message, and narrows exception to non-null, so
         * handlers of this case need no null check.
         */
        class NetworkFailure(override val exception: Exception) : Failure(
            OidcErrorCode.NO_NETWORK,
            "Network connection failure",
            exception,
        )
    }
}
