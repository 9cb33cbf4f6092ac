/*
 * Describes how starting a device-authorization login can end: either a Success that holds the
 * device code, the polling interval, the expiry and what the user must see, or a Failure subtype
 * that fixes its own OidcErrorCode and message. The outer interface is not sealed, so a `when`
 * over StartDeviceLoginResult needs an else branch, while Failure is sealed.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.client.oidc.StartDeviceLoginResponse

interface StartDeviceLoginResult {
    data class Success(
        val deviceCode: String,
        val interval: Int,
        val expiresIn: Int,
        val deviceLoginScreenInfo: DeviceLoginScreenInfo
    ) : StartDeviceLoginResult {
        /**
         * Only module code can use this to turn a client response into a result; it copies the
         * three polling values and groups the verification URIs and user code into
         * DeviceLoginScreenInfo.
         */
        internal constructor(deviceLoginResponse: StartDeviceLoginResponse.Success) : this(
            deviceCode = deviceLoginResponse.deviceCode,
            interval = deviceLoginResponse.interval,
            expiresIn = deviceLoginResponse.expiresIn,
            deviceLoginScreenInfo = DeviceLoginScreenInfo(
                verificationUriComplete = deviceLoginResponse.verificationUriComplete,
                verificationUri = deviceLoginResponse.verificationUri,
                userCode = deviceLoginResponse.userCode
            )
        )
    }

    sealed class Failure(
        open val errorCode: OidcErrorCode,
        open val message: String,
        open val exception: Exception?
    ) : StartDeviceLoginResult {
        /**
         * The rejected clientId is kept as a field and also built into the message.
         */
        data class InvalidClientId(val clientId: String) : Failure(
            errorCode = OidcErrorCode.INVALID_CLIENT_ID,
            message = "Invalid clientId: $clientId",
            exception = null
        )

        /**
         * Overriding exception with a non-null type means callers of NetworkFailure always get an
         * Exception.
         */
        data class NetworkFailure(override val exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )

        data class UnknownException(override val message: String, override val exception: Exception?) :
            Failure(
                errorCode = OidcErrorCode.UNKNOWN_ERROR,
                message = message,
                exception = exception
            )
    }
}
