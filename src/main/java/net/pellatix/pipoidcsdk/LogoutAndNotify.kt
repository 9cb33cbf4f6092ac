package net.pellatix.pipoidcsdk

import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

/**
 * Logs out the current session and passes the result to the callback.
 *
 * @param resultCallback Callback receiving the result of [logoutNonInteractive]
 */
suspend fun PipOidc.logoutAndNotify(resultCallback: (LogoutResult) -> Unit) {
    // The callback runs on whatever coroutine context called this function.
    resultCallback(logoutNonInteractive())
}
