package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Outcome of starting device authorization: the codes and URLs to show the user, or a typed
 * failure.
 */
internal sealed interface StartDeviceLoginResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        /**
         * The URL that a user should already be sent to if they haven't already scanned a QR code.
         */
        @Json(name = "verification_uri_complete") val verificationUriComplete: String,
        /**
         * The URL a user should be sent to often with a hyphenated user code.
         */
        @Json(name = "verification_uri") val verificationUri: String,
        /**
         * The code to be entered on the verification page.
         */
        @Json(name = "user_code") val userCode: String,
        /**
         * The code to be sent to verify the status of the authentication.
         */
        @Json(name = "device_code") val deviceCode: String,

        /**
         *  Set by server... in seconds. This is how often the app should poll/check if the user has authenticated.
         */
        val interval: Int,

        /**
         * The number of seconds from now that the flow will expire, and the user must re-start sign-in
         */
        @Json(name = "expires_in") val expiresIn: Int
    ) : StartDeviceLoginResponse

    /**
     * Properties are open so data-class subtypes can override exception and take part in equals
     * and toString.
     */
    sealed class Failure(open val error: OidcErrorCode, open val errorDescription: String, open val exception: Exception?) :
        StartDeviceLoginResponse {

        data class NetworkFailure(override val exception: Exception) : Failure(
            error = OidcErrorCode.NO_NETWORK,
            errorDescription = "Network connection failure",
            exception = exception
        )

        /**
         * Only the rejected clientId is kept; the description is built from it with a fixed
         * prefix.
         */
        data class InvalidClientId(val clientId: String) : Failure(
            error = OidcErrorCode.INVALID_CLIENT_ID,
            errorDescription = "Invalid clientId: $clientId",
            exception = null
        )

        /**
         * Catch-all for unmapped errors; message is used unchanged as errorDescription.
         */
        data class UnknownException(val message: String, override val exception: Exception?) : Failure(
            error = OidcErrorCode.UNKNOWN_ERROR,
            errorDescription = message,
            exception = exception
        )
    }
}
