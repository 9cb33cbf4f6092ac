package net.pellatix.pipoidcsdk

import android.util.Log
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult

/**
 * Member function for a non interactive login. This would mean there'd be no UI required to login.
 *
 * @param additionalQueryParameters optional additional parameters for a query.
 * @param additionalHeaders optional additional header parameters.
 * @return A [NonInteractiveLoginResult], indicating the status of the login.
 */
internal suspend fun PipOidc.loginNonInteractiveBlock(
        additionalQueryParameters: HashMap<String, String>?,
        additionalHeaders: HashMap<String, String>?
): NonInteractiveLoginResult {
    // Unlike the other entry points, this one returns a failure result and does not throw, so
    // callers must inspect the result.
    if (!isInitCalled()) {
        val exception =
                IllegalStateException("You need to call the 'init' method before calling this method")
        return NonInteractiveLoginResult.Failure.UnknownException(
                "You need to call the 'init' method before calling this method", exception
        )
    } else {
        Log.d(
                LOG_TAG,
                "starting non interactive login with additional parameters $additionalQueryParameters"
        )

        // Null maps become empty maps, so the service never gets null parameters or headers; no
        // nonce is sent.
        return oidcService.nonInteractiveLogin(
                sdkLoginType = PipParameters.SdkLoginType.NON_INTERACTIVE,
                additionalQueryParameters = additionalQueryParameters ?: HashMap(),
                additionalHeaders = additionalHeaders ?: HashMap(),
                pipSession = null
        )
    }
}
