/*
 * Models the result of a login made without user interaction: a Success with the tokens and user
 * info, or a Failure subclass that fixes its own OidcErrorCode, so callers can match exhaustively
 * with when.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.io.Serializable
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

sealed interface NonInteractiveLoginResult : Serializable {
    data class Success(val accessToken: String, val userinfoToken: String, val userinfo: Userinfo) :
        NonInteractiveLoginResult

    /**
     * The private constructor means that only the nested subclasses below can create a Failure.
     */
    sealed class Failure private constructor(
        val errorCode: OidcErrorCode,
        val message: String,
        private val baseException: Exception?
    ) : NonInteractiveLoginResult {

        open val exception: Exception?
            get() = baseException

        class NoSessionException(message: String) :
            Failure(OidcErrorCode.NOT_LOGGED_IN, message, null)

        class TokenExchangeFailedException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.TOKEN_EXCHANGE_FAILED, "Failed to exchange code for token: $message", exception)

        class NetworkFailure(exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception) {

            /**
             * Narrows the inherited exception to non-null, since a network failure is always built
             * with a cause.
             */
            override val exception: Exception = exception
        }

        class UnknownException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
    }
}
