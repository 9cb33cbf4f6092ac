/*
 * Models a logout outcome: the user cancelled, it succeeded (also when nobody was logged in), or
 * it failed with an OidcErrorCode, message and optional exception.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface LogoutResult {
    data object CanceledByUser : LogoutResult

    sealed class Success : LogoutResult {
        data object Ok : Success()
        data object NotLoggedIn : Success()
    }

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        val exception: Exception?,
    ) : LogoutResult {
        class UnknownException(message: String, exception: Exception?) : Failure(
            OidcErrorCode.UNKNOWN_ERROR, message, exception,
        )

        /**
         * Unlike the other result types, exception keeps its nullable base type here.
         */
        class NetworkFailure(exception: Exception) : Failure(
            OidcErrorCode.NO_NETWORK, "Network connection failure", exception,
        )
    }
}
