package net.pellatix.pipoidcsdk

/**
 * Logs out the current session and passes the result to the callback.
 *
 * @param resultCallback Callback receiving the result of [logoutNonInteractive]
 */
suspend fun PipOidc.logoutAndNotify(resultCallback: (LocalLogoutResult) -> Unit) {
    // The callback runs on whatever coroutine context called this function.
    resultCallback(logoutNonInteractive())
}
