/*
 * Models one poll of a device login. A poll yields either a Success with both tokens and the
 * parsed userinfo, or a Failure subclass that fixes its error code and message.
 */
package net.pellatix.pipoidcsdk.model

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface PollDeviceLoginResult {

    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : PollDeviceLoginResult

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception?
    ) : PollDeviceLoginResult {
        /**
         * Narrows exception to non-null, so code holding a NetworkFailure gets an Exception
         * without a null check.
         */
        class NetworkFailure(override val exception: Exception) :
            Failure(
                OidcErrorCode.NO_NETWORK,
                "Network connection failure",
                exception
            )

        /**
         * Carries no exception, so only the error code and message describe an expired code.
         */
        class ExpiredToken : Failure(
            OidcErrorCode.DEVICE_FLOW_USER_CODE_EXPIRED,
            "Expired Token",
            null
        )

        class AccessDenied : Failure(
            OidcErrorCode.DEVICE_FLOW_TOKEN_ACCESS_DENIED,
            "Access denied",
            null
        )

        class UnknownException(message: String, exception: Exception?) : Failure(
            OidcErrorCode.UNKNOWN_ERROR,
            message,
            exception
        )
    }
}
