/*
 * Result of a silent authorization attempt: Success holds the authorization code, and each Failure
 * subtype fixes an OidcErrorCode. NoSessionException uses LOGIN_REQUIRED with no exception, and
 * NetworkFailure uses NO_NETWORK with a required exception.
 */
package net.pellatix.pipoidcsdk.client.oidc

sealed interface NoInteractionLoginResponse {
    data class Success(val code: String) : NoInteractionLoginResponse

    sealed class Failure(
        open val error: OidcErrorCode,
        open val errorDescription: String,
        open val exception: Exception?,
    ) : NoInteractionLoginResponse {
        /**
         * The message is also passed up as errorDescription.
         */
        data class UnknownException(
            val message: String,
            override val exception: Exception?,
        ) : Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)

        data class NetworkFailure(
            override val exception: Exception,
        ) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        data class NoSessionException(
            override val errorDescription: String,
        ) : Failure(OidcErrorCode.LOGIN_REQUIRED, errorDescription, null)
    }
}
