/*
 * Models the outcome of exchanging a code for tokens. Success holds four tokens read from
 * snake_case JSON keys, and each Failure subclass fixes its own OidcErrorCode.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface CodeExchangeResponse {

    @JsonClass(generateAdapter = true)
    data class Success(
        @param:Json(name = "access_token") val accessToken: String,
        @param:Json(name = "refresh_token") val refreshToken: String,
        @param:Json(name = "userinfo_token") val userinfoToken: String,
        @param:Json(name = "id_token") val idToken: String
    ) : CodeExchangeResponse

    sealed class Failure(
        open val errorCode: OidcErrorCode,
        open val message: String,
        open val exception: Exception?,
    ) : CodeExchangeResponse {

        /**
         * The error code is always NO_NETWORK with a fixed message, and unlike the base field the
         * exception cannot be null here.
         */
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
