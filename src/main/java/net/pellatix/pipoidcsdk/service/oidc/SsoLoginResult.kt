package net.pellatix.pipoidcsdk.service.oidc

import java.io.Serializable
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * Sealed interface representing the result of an SSO login attempt.
 */
sealed interface SsoLoginResult : Serializable {
    /**
     * Represents a successful SSO login.
     *
     * @property accessToken The access token.
     * @property userinfoToken The userinfo token.
     * @property userinfo The user's information.
     */
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo
    ) : SsoLoginResult

    /**
     * Represents a failed SSO login attempt.
     *
     * @property errorCode The error code associated with the failure.
     * @property message A message describing the failure.
     */
    sealed class Failure private constructor(
        val errorCode: OidcErrorCode,
        val message: String,
        private val baseException: Exception?
    ) : SsoLoginResult {
        /**
         * The exception that caused the failure, if any.
         */
        val exception: Exception?
            get() = baseException

        /**
         * There is no active login session.
         */
        class NoSessionException(message: String) :
            Failure(OidcErrorCode.NOT_LOGGED_IN, message, null)

        /**
         * Failed to exchange the authorization code for a token.
         *
         * @param exception The exception that caused the failure, if any.
         */
        class TokenExchangeFailedException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.TOKEN_EXCHANGE_FAILED, "Failed to exchange code for token: $message", exception)

        /**
         * exception is not open here, so it is only read through the base getter. It still always
         * holds the non-null constructor argument.
         */
        class NetworkFailure(exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        /**
         * An unknown error occurred during the login process.
         *
         * @param exception The exception that caused the failure, if any.
         */
        class UnknownException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
    }

    /**
     * Represents that a new login should be started.
     */
    data object StartNewLogin : SsoLoginResult

    /**
     * Represents that the user canceled the login attempt.
     */
    data object CanceledByUser : SsoLoginResult
}
