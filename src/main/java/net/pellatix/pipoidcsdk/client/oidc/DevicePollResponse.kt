/*
 * Models one poll result of a device authorization flow. Success carries four tokens mapped from
 * snake_case JSON keys, and the DeviceContinue singletons name the pending and slow-down states.
 * Each Failure subclass fixes its own OidcErrorCode and message.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface DevicePollResponse {

    @JsonClass(generateAdapter = true)
    data class Success(
        @param:Json(name = "access_token") val accessToken: String,
        @param:Json(name = "refresh_token") val refreshToken: String,
        @param:Json(name = "userinfo_token") val userinfoToken: String,
        @param:Json(name = "id_token") val idToken: String
    ) : DevicePollResponse

    sealed interface DeviceContinue : DevicePollResponse {
        object AuthorizationPending : DeviceContinue
        object SlowDown : DeviceContinue
    }

    /**
     * Unlike CodeExchangeResponse.Failure, errorCode and message are not open, so subclasses can
     * set them only through this constructor.
     */
    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception?,
    ) : DevicePollResponse {

        /**
         * ExpiredToken and AccessDenied never carry an exception, only a fixed code and message.
         */
        class ExpiredToken : Failure(
            errorCode = OidcErrorCode.DEVICE_FLOW_USER_CODE_EXPIRED,
            message = "Expired Token",
            exception = null
        )

        class AccessDenied : Failure(
            errorCode = OidcErrorCode.DEVICE_FLOW_TOKEN_ACCESS_DENIED,
            message = "Access denied",
            exception = null
        )

        class NetworkFailure(override val exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )

        /**
         * The error code is always UNKNOWN_ERROR, while the caller supplies the message and an
         * optional exception.
         */
        class UnknownException(
            message: String,
            exception: Exception?,
        ) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = exception
        )
    }
}
