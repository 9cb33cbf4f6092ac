/*
 * Models the outcome of a login as either a Success, which carries both tokens and the parsed
 * userinfo, or one of a closed set of Failure subclasses. Each Failure subclass fixes its own
 * error code and message. Callers can therefore branch exhaustively with when on the type, or read
 * errorCode, message and exception uniformly from the base.
 */
package net.pellatix.pipoidcsdk.model

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.service.JwtTokenParser
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult

sealed interface LoginResult {

    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : LoginResult {
        /**
         * Builds a Success from a non-interactive result by parsing its userinfo token. If the
         * parser throws, the exception leaves this constructor and no Success is created.
         */
        constructor(nonInteractiveLoginResult: NonInteractiveLoginResult.Success) : this(
            nonInteractiveLoginResult.accessToken,
            nonInteractiveLoginResult.userinfoToken,
            JwtTokenParser().parseUserinfoToken(nonInteractiveLoginResult.userinfoToken)
        )
    }

    /**
     * exception is null for failures without an underlying cause, such as cancel, no internet,
     * refused registration and login required.
     */
    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        val exception: Exception?
    ) : LoginResult {
        class NoCustomTabOrWebViewException(exception: MissingWebViewPackageException) :
            Failure(
                OidcErrorCode.NO_WEB_VIEW_INSTALLED,
                "No custom tab or webview is present for login",
                exception
            )

        /**
         * Shares UNKNOWN_ERROR with UnknownException, so only the subclass type tells these two
         * apart.
         */
        class ExternalUrlException(exception: Exception) :
            Failure(
                OidcErrorCode.UNKNOWN_ERROR,
                "Error in opening external url out of the loginWebView",
                exception
            )

        class LoginCanceled : Failure(
            OidcErrorCode.LOGIN_CANCELED,
            "User canceled the login",
            null
        )

        /**
         * The given message is appended to a fixed prefix, so timeout yields "User has no existing
         * session and login was nonInteractive: timeout".
         */
        class LoginRequired(message: String) : Failure(
            OidcErrorCode.NOT_LOGGED_IN,
            "User has no existing session and login was nonInteractive: $message",
            null
        )

        class NetworkFailure(exception: Exception) :
            Failure(
                OidcErrorCode.NO_NETWORK,
                "Network connection failure",
                exception
            )

        class NoInternet : Failure(
            OidcErrorCode.NO_INTERNET,
            "No internet",
            null
        )

        class NoRegistrationAllowed : Failure(
            OidcErrorCode.ACCOUNT_REGISTRATION_NOT_ALLOWED,
            "Account registration is not allowed for your clientId",
            null
        )

        /**
         * The message is prefixed in the same way, and the cause may be null when no exception
         * triggered the failure.
         */
        class TokenExchangeFailedException(message: String, exception: Exception?) : Failure(
            OidcErrorCode.TOKEN_EXCHANGE_FAILED,
            "Failed to exchange code for token: $message",
            exception
        )

        class UnknownException(message: String, exception: Exception?) : Failure(
            OidcErrorCode.UNKNOWN_ERROR,
            message,
            exception
        )
    }
}
