/*
 * Models a logout result: an empty Success that Moshi parses from the response body, or a Failure
 * carrying an OidcErrorCode, message and optional cause; NetworkFailure fixes NO_NETWORK and
 * requires a non-null exception.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

internal sealed interface LogoutResponse {
    @JsonClass(generateAdapter = true)
    class Success : LogoutResponse

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception?,
    ) : LogoutResponse {
        class UnknownException(
            message: String,
            exception: Exception?,
        ) : Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)

        class NetworkFailure(
            override val exception: Exception,
        ) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
    }
}
