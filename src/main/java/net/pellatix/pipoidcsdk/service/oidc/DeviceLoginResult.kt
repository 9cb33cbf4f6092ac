/*
 * Models one step of a device login. Success ends it with tokens and userinfo, a Continue case
 * means the token request should be retried, and a Failure ends it with an OidcErrorCode, a
 * message and an optional exception.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

sealed interface DeviceLoginResult {
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : DeviceLoginResult

    sealed interface Continue : DeviceLoginResult {
        object AuthorizationPending : Continue
        object SlowDown : Continue
    }

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception?,
    ) : DeviceLoginResult {
        class UnknownException(message: String, exception: Exception?) : Failure(
            OidcErrorCode.UNKNOWN_ERROR, message, exception,
        )

        /**
         * ExpiredToken and AccessDenied carry a fixed code and message and always a null
         * exception; as plain classes, two instances are not equal.
         */
        class ExpiredToken : Failure(
            errorCode =
            OidcErrorCode.DEVICE_FLOW_USER_CODE_EXPIRED,
            message = "Expired Token",
            exception = null,
        )

        class AccessDenied : Failure(
            errorCode =
            OidcErrorCode.DEVICE_FLOW_TOKEN_ACCESS_DENIED,
            message = "Access denied",
            exception = null,
        )

        /**
         * Narrows exception to non-null, unlike the base type.
         */
        class NetworkFailure(override val exception: Exception) : Failure(
            OidcErrorCode.NO_NETWORK,
            "Network connection failure",
            exception,
        )
    }
}
