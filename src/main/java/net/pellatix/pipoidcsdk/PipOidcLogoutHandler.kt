package net.pellatix.pipoidcsdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

/**
 * Logs the user out on all SSO-connected apps and passes the result to the logout result callback.
 */
internal suspend fun PipOidc.logoutHandler() {
    withContext(Dispatchers.IO) {
        val logoutResult = logoutSession()
        // The callback runs on the IO dispatcher, before the success event is published, for every
        // result including failures.
        logoutResultCallback(logoutResult)
        if (logoutResult is LogoutResult.Success) {
            analyticsService.publishLogoutSuccessEvent(clientId)
        }
    }
}
