/*
 * Models the outcome of a token refresh call as either a Success holding three token strings read
 * from JSON or one of several Failure subtypes. Each Failure subtype fixes its OidcErrorCode and
 * builds the message from the detail the caller passes in. Because both levels are sealed, a when
 * over a RefreshResponse can cover every case without an else branch.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal sealed interface RefreshResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "userinfo_token") val userinfoToken: String,
        @Json(name = "refresh_token") val refreshToken: String
    ) : RefreshResponse

    /**
     * exception is open so NetworkFailure can narrow it to non-null; the client, grant, request
     * and authorization subtypes always pass null.
     */
    sealed class Failure(val errorCode: OidcErrorCode, val message: String, open val exception: Exception?) :
        RefreshResponse {

        class NetworkFailure(override val exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )

        class InvalidClientException(message: String) : Failure(
            errorCode = OidcErrorCode.INVALID_CLIENT_ID,
            message = "Client authentication failed: $message",
            exception = null
        )

        class InvalidGrantException(message: String) : Failure(
            errorCode = OidcErrorCode.INVALID_GRANT,
            message = "Failed token call due to invalid_grant: $message",
            exception = null
        )

        class InvalidRequestException(message: String) : Failure(
            errorCode = OidcErrorCode.INVALID_REQUEST,
            message = "Failed token call due to invalid_request: $message",
            exception = null
        )

        class UnauthorizedClientException(message: String) : Failure(
            errorCode = OidcErrorCode.UNAUTHORIZED_CLIENT,
            message = "This clientId is not authorized to use this authorization grant type: $message",
            exception = null
        )

        /**
         * Unlike the other subtypes, the caller's message is stored unchanged with no prefix, and
         * the exception may be null.
         */
        class UnknownException(message: String, exception: Exception?) :
            Failure(
                errorCode = OidcErrorCode.UNKNOWN_ERROR,
                message = message,
                exception = exception
            )
    }
}
